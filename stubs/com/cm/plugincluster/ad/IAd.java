// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad;

public interface IAd {
    String getPosId();

    String getSourcePosId();
}
