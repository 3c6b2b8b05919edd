/*
 * Reports user events on a bound native feed ad. Clicks on the ad and on its creative are handled
 * the same way, reporting status 2 through the holder and through TimeUtils, and a show reports
 * status 1. The position appears only in log lines.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.utils.TimeUtils;

class NativeAdInteractionHandler implements TTNativeAd.AdInteractionListener {
   final FeedAdViewHolder holder;
   final int position;

   NativeAdInteractionHandler(FeedAdViewHolder holder, int pos) {
      this.holder = holder;
      this.position = pos;
   }

   public void onAdClicked(View view, TTNativeAd ad) {
      Log.d("gamesdk_listAd", "onAdClicked and position: " + this.position + " mFeedId: " + this.holder.feedId);
      this.holder.reportFeedEvent((byte)2);
      TimeUtils.reportAdEvent("", 9, 2);
   }

   /**
    * Creative clicks are counted exactly like ordinary clicks.
    */
   public void onAdCreativeClick(View view, TTNativeAd ad) {
      Log.d("gamesdk_listAd", "onAdCreativeClick and position: " + this.position + " mFeedId: " + this.holder.feedId);
      this.holder.reportFeedEvent((byte)2);
      TimeUtils.reportAdEvent("", 9, 2);
   }

   public void onAdShow(TTNativeAd ad) {
      Log.d("gamesdk_listAd", "onAdShow and position: " + this.position + " mFeedId: " + this.holder.feedId);
      this.holder.reportFeedEvent((byte)1);
      TimeUtils.reportAdEvent("", 9, 1);
   }
}
