/*
 * Translates the SDK's reward-ad playback callbacks, including reward verification, into calls on
 * the plugin interaction listener. RewardVideoWrap.showReward sets it on the stored SDK ad.
 */
package com.cm.plugin.lib.tt.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAdInteractionListener;

class RewardVideoInteractionAdapter implements
        TTRewardVideoAd.RewardAdInteractionListener {

    final RewardVideoWrap wrap;
    /**
     * A null listener makes each event a no-op.
     */
    final IRewardVideoAdInteractionListener listener;

    RewardVideoInteractionAdapter(RewardVideoWrap wrap,
            IRewardVideoAdInteractionListener listener) {
        this.wrap = wrap;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            // The SDK video error has no code of its own, so it is reported as ad error 10008 with
            // a fixed message.
            listener.onAdError(10008, "video file download failure");
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        if (listener != null) {
            // The verification result, amount and name pass through as received, so a call of
            // (true, 10, "coins") reaches the listener unchanged.
            listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
        }
    }

    @Override
    public void onSkippedVideo() {
    }

}
