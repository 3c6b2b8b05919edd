/*
 * Receives the SDK's result for one reward video request from RewardVideoLoader. Errors are
 * reported unchanged, and a loaded SDK ad is wrapped in RewardVideoAdWrapper before it goes to the
 * plugin listener.
 */
package com.cm.plugin.lib.tt.reward;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoadListener;

class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

    final RewardVideoLoader loader;
    final IRewardVideoAdLoadListener listener;

    RewardVideoLoadListener(RewardVideoLoader loader, IRewardVideoAdLoadListener listener) {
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
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Success without an ad is reported as error 10001. Unlike the full-screen listener, the
        // code and message are fixed here rather than taken from the loader.
        if(ttRewardVideoAd == null){
            if (listener != null) {
                listener.onError(10001, "IRewardVideoAd is null");
            }
            return;
        }
        if (listener != null) {
            RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(ttRewardVideoAd);
            listener.onRewardVideoAdLoad(wrapper);
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (listener != null) {
            // No ad comes with the cached event, so null is passed. The wrapper delivered by the
            // load callback is the one to keep.
            listener.onRewardVideoAdCached(null);
        }
    }
}
