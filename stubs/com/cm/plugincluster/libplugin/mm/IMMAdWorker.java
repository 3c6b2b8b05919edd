// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.mm;

import com.cm.plugincluster.ad.IAd;

public interface IMMAdWorker {
    void loadAndShow(IAd ad);

    void load(IAd ad);

    void show();

    boolean isReady();

    void recycle();

    Object cmdCommon(Object... args);
}
