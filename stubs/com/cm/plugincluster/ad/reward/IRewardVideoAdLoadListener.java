// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.reward;

public interface IRewardVideoAdLoadListener {
    void onError(int code, String message);

    void onRewardVideoAdLoad(IRewardVideoAd ad);

    void onRewardVideoAdCached(IRewardVideoAd ad);
}
