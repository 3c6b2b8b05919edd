/*
 * Receives the result of a FeedAdView load. A failure is reported twice: as step 21 through the
 * owner and as a feed-ad load error carrying the code and message. A non-empty result replaces the
 * owner's whole ad queue. When the listener was built to auto-show, the first ad is then displayed
 * in the container the owner last stored. An empty result leaves the queue and display unchanged.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.report.ErrorReport;

import java.util.List;

class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    final FeedAdView owner;
    final boolean autoShow;

    FeedAdLoadListener(FeedAdView owner, boolean show) {
        this.owner = owner;
        this.autoShow = show;
    }

    @Override
    public void onError(int code, String message) {
        Log.d("gamesdk_ttFeedAd", "loadAd onError code: " + code + " message: " + message);
        owner.reportEvent((byte) 21);
        new ErrorReport().forAdLoad()
            .forFeedAd()
            .setAdScene("游戏退出信息流")
            .setErrorCode(code)
            .setErrorMessage(message)
            .report();
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (!ads.isEmpty()) {
            for (TTNativeAd ad : ads) {
                Log.d("gamesdk_ttFeedAd", "loadAd onNativeAdLoad imageMode: " + ad.getImageMode()
                    + " title:" + ad.getTitle()
                    + " desc: " + ad.getDescription());
            }

            owner.feedAds.clear();
            owner.feedAds.addAll(ads);

            if (autoShow) {
                owner.showAd(owner.parentContainer, owner.gameId, owner.sourceTag);
            }
        }
    }
}
