// Stand-in for the host's plug-in framework: the host's record of which plug-ins are active.
package com.cm.plugincluster.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginActiveReport {
    private static final List<String> ACTIVE = new CopyOnWriteArrayList<>();

    public static void reportActivie(String pluginPackage, String version) {
        ACTIVE.add(pluginPackage + ":" + version);
    }

    /** Each report, as "package:version". */
    public static List<String> reported() {
        return ACTIVE;
    }
}
