// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd extends VideoAd {
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(AdSlot slot, boolean videoPlayable) {
        super(slot, videoPlayable);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        play(activity);
    }

    void onShow() {
        listener.onAdShow();
    }

    /** A video watched to its end earns the slot's reward. */
    void onComplete() {
        listener.onVideoComplete();
        listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
    }

    void onError() {
        listener.onVideoError();
    }

    void onClose() {
        listener.onAdClose();
    }
}
