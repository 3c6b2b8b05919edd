/*
 * Forwards the SDK's full-screen playback events to a plugin interaction listener: shown, download
 * bar clicked, closed, completed and skipped. FullScreenVideoWrap.showReward creates the adapter
 * and sets it on the stored SDK ad.
 */
package com.cm.plugin.lib.tt.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdInteractionListener;

class FullScreenVideoInteractionAdapter implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final FullScreenVideoWrap wrap;
    /**
     * This is nullable, and a null listener makes each event silently ignored instead of throwing.
     */
    final IFullScreenVideoAdInteractionListener listener;

    FullScreenVideoInteractionAdapter(FullScreenVideoWrap wrap, IFullScreenVideoAdInteractionListener listener){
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
        if(listener != null){
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onAdClose() {
        if(listener != null){
            listener.onAdClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if(listener != null){
            listener.onVideoComplete();
        }
    }

    @Override
    public void onSkippedVideo() {
        // Skips are forwarded separately from completion, so a listener can tell the two apart.
        if(listener != null){
            listener.onSkippedVideo();
        }
    }

}
