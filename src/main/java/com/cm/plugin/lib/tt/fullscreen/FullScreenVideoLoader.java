/*
 * Starts a full-screen video ad request against the SDK. It checks that video ads are enabled,
 * obtains the shared ad manager and builds an ad slot from the place id and orientation. It then
 * hands the SDK a FullScreenVideoLoadListener that reports back to the caller. If the feature is
 * off or no manager is available, the call returns silently and the listener is never invoked.
 */
package com.cm.plugin.lib.tt.fullscreen;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.alterel.hpcommonlib.HostHelper;
import com.cm.plugin.lib.tt.AdConfigHelper;
import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoadListener;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoaderProxy;

public class FullScreenVideoLoader implements IFullScreenVideoAdLoaderProxy {

    /**
     * These are the orientation codes given to the SDK slot; a caller passing 2 gets a horizontal
     * slot.
     */
    private static final int HORIZONTAL = 2;
    private static final int VERTICAL = 1;
    private int horizontalOrientation = HORIZONTAL;

    private TTAdNative adNative;

    /**
     * FullScreenVideoLoadListener reads these when the SDK reports success without an ad object.
     */
    int nullAdErrorCode = 10001;
    String nullAdMessage = "IFullScreenVideoAd is null";

    @Override
    public void loadRewardVideoAd(boolean express, int orientation, String placeId,
            IFullScreenVideoAdLoadListener listener) {
        TTAdManager ttAdManager = null;
        if (AdConfigHelper.isTtVideoEnabled()) {
            ttAdManager = FeedAdLoader.getOrCreateAdManager();
        }
        if (ttAdManager != null) {
            // Any value other than 2 falls back to vertical, so orientation 0 or 1 both yield
            // VERTICAL.
            int adOrientation = VERTICAL;
            if (orientation == horizontalOrientation) {
                adOrientation = HORIZONTAL;
            }
            // The slot asks for deep-link support and a 1080x1920 accepted size whatever the
            // orientation.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(adOrientation)
                    .build();
            // A new native ad client is created from the app context for each request and replaces
            // any earlier one stored here.
            adNative = ttAdManager.createAdNative(HostHelper.getAppContext());
            if (adNative != null) {
                FullScreenVideoLoadListener mRewardListener = new FullScreenVideoLoadListener(this,
                                listener);
                adNative.loadFullScreenVideoAd(adSlot, mRewardListener);
            }
        }
    }
}
