// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.video.fullscreen;

public interface IFullScreenVideoAdLoadListener {
    void onError(int code, String message);

    void onFullScreenVideoAdLoad(IFullScreenVideoAd ad);

    void onFullScreenVideoAdCached(IFullScreenVideoAd ad);
}
