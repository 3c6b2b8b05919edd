// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.google;

public interface OnGoogleAdListener {
}
