// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd extends VideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(AdSlot slot, boolean videoPlayable) {
        super(slot, videoPlayable);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity);
    }

    void onShow() {
        listener.onAdShow();
    }

    void onComplete() {
        listener.onVideoComplete();
    }

    /** A full-screen video that can't play is skipped. */
    void onError() {
        listener.onSkippedVideo();
    }

    void onClose() {
        listener.onAdClose();
    }
}
