// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.video.fullscreen;

public interface IFullScreenVideoAd {
    byte getAdSource();

    String getPlaceId();

    String getParameterId();

    int getRptResType();

    String getRptPkgName();

    int getOrientation();

    int getInteractionType();

    int getVideoAdType();

    boolean isFullScreenVideoAdValid(boolean force);

    boolean isVideoAdRepeatShow();

    boolean isVideoAdRepeatClick();
}
