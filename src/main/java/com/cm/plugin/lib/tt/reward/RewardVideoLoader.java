/*
 * Issues a reward video request to the SDK when video ads are enabled and an ad manager can be
 * obtained. The slot is built from the place id and from an orientation mapped to the SDK's codes.
 * The result arrives asynchronously through a RewardVideoLoadListener. When the feature is off or
 * no manager exists, the method returns without calling the listener.
 */
package com.cm.plugin.lib.tt.reward;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.alterel.hpcommonlib.HostHelper;
import com.cm.plugin.lib.tt.AdConfigHelper;
import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoadListener;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoaderProxy;

public class RewardVideoLoader implements IRewardVideoAdLoaderProxy {

    private static final int HORIZONTAL = 2;
    private static final int VERTICAL = 1;
    private int horizontalOrientation = HORIZONTAL;

    private TTAdNative adNative;

    @Override
    public void loadRewardVideoAd(boolean express, int orientation, String placeId,
            IRewardVideoAdLoadListener listener) {
        TTAdManager ttAdManager = null;
        if (AdConfigHelper.isTtVideoEnabled()) {
            ttAdManager = FeedAdLoader.getOrCreateAdManager();
        }
        if (ttAdManager != null) {
            // Only 2 selects horizontal; any other value, such as 1 or 0, asks for vertical.
            int adOrientation = VERTICAL;
            if (orientation == horizontalOrientation) {
                adOrientation = HORIZONTAL;
            }
            // The accepted size stays 1080x1920 for both orientations.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(adOrientation)
                    .build();
            // A fresh native client is built from the app context for each request and replaces
            // the stored one.
            adNative = ttAdManager.createAdNative(HostHelper.getAppContext());
            RewardVideoLoadListener mRewardListener = new RewardVideoLoadListener(this,
                    listener);
            adNative.loadRewardVideoAd(adSlot, mRewardListener);
        }
    }
}
