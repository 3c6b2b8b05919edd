/*
 * Holds the SDK reward ad to be displayed and forwards show, download-listener and download-bar
 * calls to it. showReward must come first, because it unwraps the RewardVideoAdWrapper, stores the
 * SDK ad and attaches the interaction adapter. The other methods act only once that ad is stored.
 */
package com.cm.plugin.lib.tt.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAdApkDownloadListener;
import com.cm.plugincluster.ad.reward.IRewardVideoAdInteractionListener;
import com.cm.plugincluster.ad.reward.ITTRewardVideoWrap;

public class RewardVideoWrap implements ITTRewardVideoWrap {

    private RewardVideoAdWrapper adWrapper;
    private TTRewardVideoAd ttAd;

    /**
     * Synchronized so that the stored wrapper and its SDK ad are replaced together.
     */
    @Override
    public synchronized void showReward(IRewardVideoAdInteractionListener listener,
            IRewardVideoAd adWrapper) {
        // If the argument is not a RewardVideoAdWrapper, the wrapper stored by an earlier call is
        // used again.
        if (adWrapper instanceof RewardVideoAdWrapper) {
            this.adWrapper = (RewardVideoAdWrapper) adWrapper;
        }
        this.ttAd = this.adWrapper.getTtAd();
        this.ttAd.setRewardAdInteractionListener(
                new RewardVideoInteractionAdapter(this, listener));
    }

    @Override
    public void downLoadReward(IRewardVideoAdApkDownloadListener listener,
            IRewardVideoAd adWrapper) {
        // Attaches to the ad stored by showReward. The ad argument is not read here, so a call
        // made before showReward does nothing.
        if (ttAd != null) {
            this.ttAd.setDownloadListener(new RewardVideoDownloadAdapter(this, listener));
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (ttAd != null) {
            ttAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isRewardVideoAdLoad() {
        return true;
    }

    @Override
    public int getInteractionType() {
        if (ttAd == null) {
            return 0;
        }
        return ttAd.getInteractionType();
    }

    @Override
    public void setShowDownLoadBar(boolean show) {
        if (ttAd != null) {
            ttAd.setShowDownLoadBar(show);
        }
    }

}
