// Stand-in for the host's plug-in framework: the bundles the host installed, by package.
package org.acdd.framework;

import org.osgi.framework.Bundle;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BundleManager {
    private static final Map<String, Bundle> BUNDLES = new ConcurrentHashMap<>();

    public static Bundle getBundle(String pluginPackage) {
        return BUNDLES.get(pluginPackage);
    }

    /** The host installs a plug-in from its archive file. */
    public static void installBundle(String pluginPackage, final File archiveFile) {
        final Archive archive = () -> archiveFile;
        BUNDLES.put(pluginPackage, () -> archive);
    }
}
