// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** What reward and full-screen videos share: playing, and the download listener. */
abstract class VideoAd {
    final AdSlot slot;
    final boolean videoPlayable;
    private boolean showDownLoadBar = true;

    VideoAd(AdSlot slot, boolean videoPlayable) {
        this.slot = slot;
        this.videoPlayable = videoPlayable;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setShowDownLoadBar(boolean show) {
        showDownLoadBar = show;
    }

    /** The ad opens no app download, so the listener only ever hears that it is idle. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            listener.onIdle();
        }
    }

    /** Plays the video on the activity: shown, then played through (or failed), then closed. */
    void play(Activity activity) {
        TTAdNative.post(() -> {
            onShow();
            if (videoPlayable) {
                onComplete();
            } else {
                onError();
            }
            onClose();
        }, 0);
    }

    abstract void onShow();

    abstract void onComplete();

    abstract void onError();

    abstract void onClose();
}
