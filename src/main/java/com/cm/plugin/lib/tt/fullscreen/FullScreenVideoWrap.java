/*
 * Holds the SDK ad that a caller is about to display and exposes show, listener and download-bar
 * controls over it. The expected order is showReward or downLoadReward first, then
 * showRewardVideoAd. The first two unwrap a FullScreenVideoAdWrapper into the stored SDK ad and
 * attach the matching adapter. Until one of them has stored an ad, the other methods do nothing or
 * return 0.
 */
package com.cm.plugin.lib.tt.fullscreen;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdApkDownloadListener;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdInteractionListener;
import com.cm.plugincluster.ad.video.fullscreen.ITTFullScreenVideoWrap;

public class FullScreenVideoWrap implements ITTFullScreenVideoWrap {

    private FullScreenVideoAdWrapper adWrapper;
    /**
     * All methods share this field. It keeps the last successful unwrap, so later calls act on
     * that ad even when they are passed a different one.
     */
    private TTFullScreenVideoAd ttAd;

    @Override
    public void showReward(IFullScreenVideoAdInteractionListener listener,
            IFullScreenVideoAd adWrapper) {
        if (adWrapper != null) {
            // Ads of any other implementation are not unwrapped. In that case the SDK ad stored
            // earlier, if any, receives the listener.
            if (adWrapper instanceof FullScreenVideoAdWrapper) {
                this.adWrapper = (FullScreenVideoAdWrapper) adWrapper;
                ttAd = this.adWrapper.getTtAd();
            }
            if (ttAd != null) {
                ttAd.setFullScreenVideoAdInteractionListener(
                        new FullScreenVideoInteractionAdapter(this, listener));
            }
        }
    }

    @Override
    public void downLoadReward(IFullScreenVideoAdApkDownloadListener listener,
            IFullScreenVideoAd adWrapper) {
        if (adWrapper != null) {
            if (adWrapper instanceof FullScreenVideoAdWrapper) {
                this.adWrapper = (FullScreenVideoAdWrapper) adWrapper;
                ttAd = this.adWrapper.getTtAd();
            }
            if (ttAd != null) {
                ttAd.setDownloadListener(new FullScreenVideoDownloadAdapter(this, listener));
            }
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, IFullScreenVideoAd ad) {

        // Shows whichever SDK ad was stored last; the ad argument is not consulted.
        if (ttAd != null) {
            ttAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public boolean isRewardVideoAdLoad() {
        return false;
    }


    @Override
    public int getInteractionType() {
        // Returns 0 when no ad has been stored yet, otherwise the SDK ad's own interaction type.
        if (ttAd != null) {
            return ttAd.getInteractionType();
        }
        return 0;
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        if (ttAd != null) {
            ttAd.setShowDownLoadBar(show);
        }
    }

}
