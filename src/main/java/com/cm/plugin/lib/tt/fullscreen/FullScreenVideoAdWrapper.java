/*
 * Wraps an SDK full-screen video ad in the plugin ad interface so callers can pass it around, and
 * FullScreenVideoWrap later unwraps it through the getter to attach listeners and show the ad. The
 * interface getters shown here return fixed defaults rather than values read from the wrapped ad.
 */
package com.cm.plugin.lib.tt.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAd;

public class FullScreenVideoAdWrapper implements IFullScreenVideoAd {

    private TTFullScreenVideoAd ttAd;

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ttAd) {
        this.ttAd = ttAd;
    }

    /**
     * FullScreenVideoWrap calls this after an instanceof check to reach the SDK ad. It returns
     * whatever the constructor received, which may be null.
     */
    public TTFullScreenVideoAd getTtAd() {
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
    public int getVideoAdType() {
        return 0;
    }

    @Override
    public boolean isFullScreenVideoAdValid(boolean force) {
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
