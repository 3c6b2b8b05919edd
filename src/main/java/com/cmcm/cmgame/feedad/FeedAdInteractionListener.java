/*
 * Reports user interaction with an ad shown by FeedAdView. A click or a creative click reports
 * step 2, and a show reports step 1. Each is sent both through the owner's reportEvent and as a
 * separate ad event tagged with the owner's source tag.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.utils.TimeUtils;

class FeedAdInteractionListener implements TTNativeAd.AdInteractionListener {

    final FeedAdView owner;

    FeedAdInteractionListener(FeedAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Log.d("gamesdk_ttFeedAd", "onAdClicked and mCodeId: " + owner.codeId);
        owner.reportEvent((byte) 2);
        TimeUtils.reportAdEvent(owner.sourceTag, 13, 2);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Log.d("gamesdk_ttFeedAd", "onAdCreativeClick and mCodeId: " + owner.codeId);
        owner.reportEvent((byte) 2);
        TimeUtils.reportAdEvent(owner.sourceTag, 13, 2);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        Log.d("gamesdk_ttFeedAd", "onAdShow and mCodeId: " + owner.codeId);
        owner.reportEvent((byte) 1);
        TimeUtils.reportAdEvent(owner.sourceTag, 13, 1);
    }
}
