/*
 * Receives the results of an express ad load and writes them straight into the owning
 * ExpressAdManager's fields: the loading flag, retryCount and expressAds. A non-empty batch is
 * appended and handed on through updateAds. An error or an empty batch starts at most one reload
 * in a row before the counter resets.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.report.ErrorReport;

import java.util.List;

class ExpressFeedLoadListener implements TTAdNative.NativeExpressAdListener {
   final ExpressAdManager owner;

   ExpressFeedLoadListener(ExpressAdManager owner) {
      this.owner = owner;
   }

   public void onError(int code, String message) {
      // Cleared first so that the retried loadAd, or a later request, is not held back by this
      // finished request.
      this.owner.loading = false;
      Log.e("gamesdk_expressFeedAdM", "loadAd onError mTTAds.size: " + this.owner.expressAds.size() + " mTryAdTime: " + this.owner.retryCount + " code: " + code + " message: " + message);
      // Retries once, and only while fewer ads are held than callbacks are registered: 2 ads for 3
      // callbacks with retryCount 0 reloads, while a second error in a row, or 3 ads for 3
      // callbacks, goes to reporting.
      if (this.owner.retryCount < 1 && this.owner.expressAds.size() < this.owner.callbacks.size()) {
         ++this.owner.retryCount;
         this.owner.loadAd();
      } else {
         // Resetting the counter gives the next load cycle its own single retry.
         this.owner.retryCount = 0;
         this.owner.reportEvent((byte)21);
         (new ErrorReport()).setDefaultPlatform().setFeedType().setScene("游戏列表信息流").setErrorCode(code).setErrorMessage(message).report();
      }

   }

   public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
      this.owner.loading = false;
      if (ads != null && ads.size() != 0) {
         // A success also resets the counter, so a later failure again gets one retry.
         this.owner.retryCount = 0;
         // New ads go after those already held, and updateAds is then called to pass them on.
         this.owner.expressAds.addAll(ads);
         Log.d("gamesdk_expressFeedAdM", "loadAd onFeedAdLoad size: " + ads.size() + " total: " + this.owner.expressAds.size());
         this.owner.updateAds();
      } else {
         Log.d("gamesdk_expressFeedAdM", "loadAd onFeedAdLoad empty ad");
         // An empty result starts one more load, counted like a retry in onError; a second
         // empty result in a row resets the counter and stops.
         if (this.owner.retryCount < 1) {
            ++this.owner.retryCount;
            this.owner.loadAd();
         } else {
            this.owner.retryCount = 0;
         }
      }

   }
}
