/*
 * Receives native feed ad load results and writes them into FeedAdManager's shared fields:
 * loading, tryCount and feedAds. A non-empty batch is appended and distributed through updateAds,
 * which may start further loads itself. An error or an empty batch causes at most one reload in a
 * row.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.report.ErrorReport;

import java.util.List;

class ListFeedAdLoadListener implements TTAdNative.FeedAdListener {
   final FeedAdManager owner;

   ListFeedAdLoadListener(FeedAdManager owner) {
      this.owner = owner;
   }

   public void onError(int code, String message) {
      // Cleared first so that the retry's loadAd and later showAd calls are not held back by this
      // finished request.
      this.owner.loading = false;
      Log.e("gamesdk_ttListFeedAdM", "loadAd onErrormTTAds.size: " + this.owner.feedAds.size() + " mTryAdTime: " + this.owner.tryCount + " code: " + code + " message: " + message);
      // Example: tryCount 0 with 1 ad for 2 callbacks retries once; a following error with
      // tryCount 1 resets the counter, reports status 21 and sends an error report.
      if (this.owner.tryCount < 1 && this.owner.feedAds.size() < this.owner.callbacks.size()) {
         ++this.owner.tryCount;
         this.owner.loadAd();
      } else {
         this.owner.tryCount = 0;
         this.owner.reportFeedEvent((byte)21);
         (new ErrorReport()).setDefaultPlatform().setFeedType().setScene("游戏列表信息流").setErrorCode(code).setErrorMessage(message).report();
      }

   }

   public void onFeedAdLoad(List<TTFeedAd> ads) {
      this.owner.loading = false;
      if (ads != null && ads.size() != 0) {
         // Success resets the counter so that the next failure gets its own retry.
         this.owner.tryCount = 0;
         // Appending after the ads already held keeps every earlier index, and the positions it
         // matches, unchanged.
         this.owner.feedAds.addAll(ads);
         Log.d("gamesdk_ttListFeedAdM", "loadAd onFeedAdLoad size: " + ads.size() + " total: " + this.owner.feedAds.size());
         this.owner.updateAds();
      } else {
         Log.d("gamesdk_ttListFeedAdM", "loadAd onFeedAdLoad empty ad");
         // An empty result starts one more load, counted like a retry in onError; a second
         // empty result in a row resets the counter and stops.
         if (this.owner.tryCount < 1) {
            ++this.owner.tryCount;
            this.owner.loadAd();
         } else {
            this.owner.tryCount = 0;
         }
      }

   }
}
