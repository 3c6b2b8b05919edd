// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.google;

import android.content.Context;

public interface IGoogleAdLoader {
    void init(Context context, int adSlot);

    void loadAd(OnGoogleAdListener listener, String adPosId);
}
