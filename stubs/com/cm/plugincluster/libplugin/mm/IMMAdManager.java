// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.mm;

import android.content.Context;
import android.view.ViewGroup;

public interface IMMAdManager {
    boolean initMMAdSdk();

    boolean isSupportMMSdk(String posId);

    String getMiIdByPosId(String posId);

    IMMAdWorker getAdWorker(Context context, ViewGroup contentView, IMMAdListener listener, int from);

    Object cmdCommon(Object... args);
}
