// Stand-in for the host's report client (com.cmcm.support): where a plug-in's files live.
package com.cmcm.support.bridge;

public class PluginPathUtil {
    public static String getRelativePath(String pluginPackage) {
        return "plugins/" + pluginPackage + "/";
    }
}
