/*
 * Wraps an SDK reward video ad in the plugin reward-ad interface so it can be handed to callers
 * and later unwrapped by RewardVideoWrap. The interface getters shown here return fixed defaults
 * rather than values read from the SDK ad.
 */
package com.cm.plugin.lib.tt.reward;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAd;

public class RewardVideoAdWrapper implements IRewardVideoAd {

    private TTRewardVideoAd ttAd;

    public RewardVideoAdWrapper(TTRewardVideoAd ttAd) {
        this.ttAd = ttAd;
    }

    /**
     * This is the only route back to the SDK ad; RewardVideoWrap.showReward calls it to attach
     * listeners and show the ad.
     */
    public TTRewardVideoAd getTtAd() {
        return ttAd;
    }

    @Override
    public byte getAdSource() {
        return 0;
    }

    @Override
    public String getPlaceId() {
        return null;
    }

    @Override
    public String getParameterId() {
        return null;
    }

    @Override
    public int getRptResType() {
        return 0;
    }

    @Override
    public String getRptPkgName() {
        return null;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public boolean isRewardVideoAdValid(boolean force) {
        return false;
    }

    @Override
    public boolean isVideoAdRepeatShow() {
        return false;
    }

    @Override
    public boolean isVideoAdRepeatClick() {
        return false;
    }
}
