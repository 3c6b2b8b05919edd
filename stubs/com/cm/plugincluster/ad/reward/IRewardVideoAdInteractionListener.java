// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.reward;

public interface IRewardVideoAdInteractionListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onAdError(int code, String message);

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
}
