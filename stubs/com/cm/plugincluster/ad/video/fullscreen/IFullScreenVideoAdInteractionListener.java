// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.video.fullscreen;

public interface IFullScreenVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
}
