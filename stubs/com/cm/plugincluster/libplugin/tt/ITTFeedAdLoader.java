// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.tt;

import android.content.Context;

public interface ITTFeedAdLoader {
    void init(Context context, String posId, int reqCount);

    void loadAd(OnTTFeedAdListener listener);
}
