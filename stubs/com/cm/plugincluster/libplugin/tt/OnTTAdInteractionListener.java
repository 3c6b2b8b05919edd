// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.tt;

import android.view.View;

public interface OnTTAdInteractionListener {
    void onAdClicked(View view, ITTFeedAdBean ad);

    void onAdCreativeClick(View view, ITTFeedAdBean ad);

    void onAdShow(ITTFeedAdBean ad);
}
