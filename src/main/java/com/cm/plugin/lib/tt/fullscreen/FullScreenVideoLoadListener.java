/*
 * Receives the SDK's full-screen load result for one request made by FullScreenVideoLoader and
 * reports it to the plugin listener. A loaded SDK ad is wrapped in FullScreenVideoAdWrapper, so
 * callers only see the plugin interface.
 */
package com.cm.plugin.lib.tt.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoadListener;

class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final FullScreenVideoLoader loader;
    final IFullScreenVideoAdLoadListener listener;

    FullScreenVideoLoadListener(FullScreenVideoLoader loader, IFullScreenVideoAdLoadListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // A success callback with no ad becomes an error that uses the loader's code and message
        // (10001, "IFullScreenVideoAd is null"). It goes through onError, so the null-listener
        // check stays in one place.
        if (ttFullScreenVideoAd == null) {
            onError(loader.nullAdErrorCode, loader.nullAdMessage);
            return;
        }
        if (listener != null) {
            FullScreenVideoAdWrapper wrapper = new FullScreenVideoAdWrapper(ttFullScreenVideoAd);
            listener.onFullScreenVideoAdLoad(wrapper);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (listener != null) {
            // The cached event carries no ad, so null is passed. Callers must keep the wrapper
            // delivered by the earlier load callback.
            listener.onFullScreenVideoAdCached(null);
        }
    }
}
