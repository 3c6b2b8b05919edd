// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.reward;

public interface IRewardVideoAdLoaderProxy {
    void loadRewardVideoAd(boolean express, int orientation, String placeId,
            IRewardVideoAdLoadListener listener);
}
