// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.reward;

public interface IRewardVideoAd {
    byte getAdSource();

    String getPlaceId();

    String getParameterId();

    int getRptResType();

    String getRptPkgName();

    int getOrientation();

    int getInteractionType();

    boolean isRewardVideoAdValid(boolean force);

    boolean isVideoAdRepeatShow();

    boolean isVideoAdRepeatClick();
}
