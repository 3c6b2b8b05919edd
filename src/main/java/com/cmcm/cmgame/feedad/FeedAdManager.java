/*
 * Keeps one shared pool of native feed ads for the game list and gives them to list positions in
 * the order the positions first ask. Three parallel lists (positions, callbacks and shownFlags)
 * give each position an index, and the ad at that same index in feedAds goes to it. showAd
 * registers a position and delivers at once when enough ads are loaded, otherwise starting a load.
 * ListFeedAdLoadListener appends results and calls updateAds, which delivers to waiting callbacks
 * and loads again while ads are short. destroyAd clears all of this.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedAdManager {
   /**
    * Created lazily by getInstance, which checks for null again inside the lock so that only one
    * instance is made.
    */
   private static FeedAdManager instance = null;
   private String feedId;
   /**
    * The ad at index i belongs to the position at index i in positions; callbacks and shownFlags
    * use the same indexing.
    */
   List<TTFeedAd> feedAds = new ArrayList();
   List<FeedAdManager.FeedAdReadyListener> callbacks = new ArrayList();
   private List<Integer> positions = new ArrayList();
   private List<Boolean> shownFlags = new ArrayList();
   private AdSlot adSlot;
   private TTAdNative adNative;
   /**
    * True from sending a request until ListFeedAdLoadListener gets a reply; it is read by showAd
    * so that no second load starts meanwhile.
    */
   boolean loading = false;
   /**
    * Retry counter owned jointly with ListFeedAdLoadListener, which increments and resets it.
    */
   int tryCount = 0;
   /**
    * Minimum number of loaded ads that updateAds keeps loading toward.
    */
   private int needLoadCount;

   private FeedAdManager() {
   }

   public static FeedAdManager getInstance() {
      if (instance == null) {
         synchronized(FeedAdManager.class) {
            if (instance == null) {
               instance = new FeedAdManager();
            }
         }
      }

      return instance;
   }

   /**
    * Sets the target and starts a load straight away.
    */
   public void setNeedLoadCount(int total) {
      this.needLoadCount = total;
      this.loadAd();
   }

   public void loadAd() {
      // Reset before the checks, so a disabled switch, an empty id or a failed native-object
      // creation leaves no request marked as running.
      this.loading = false;
      Boolean enable = TimeUtils.getConfigValue("", "game_list_ad_switch", true, Boolean.TYPE);
      if (!enable) {
         Log.d("gamesdk_ttListFeedAdM", "loadAd gameListAdSwitch is false");
      } else {
         this.feedId = GameConfig.getGameListFeedId();
         if (TextUtils.isEmpty(this.feedId)) {
            Log.d("gamesdk_ttListFeedAdM", "loadAd gameListFeedId is empty");
         } else {
            // The slot is built once and reused, so a changed feed id only takes effect after
            // destroyAd clears the slot.
            if (this.adSlot == null) {
               this.adSlot = (new AdSlot.Builder()).setCodeId(this.feedId).setSupportDeepLink(true).setImageAcceptedSize(600, 150).setRewardName("金币").setRewardAmount(3).setAdCount(3).setUserID("user123").build();
            }

            if (this.adNative == null) {
               try {
                  // If creation throws, adNative stays null and this call sends no request; the
                  // next loadAd tries again.
                  this.adNative = TTAdSdk.getAdManager().createAdNative(AppHelper.getAppContext());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            if (this.adNative != null) {
               // Set only when a request is actually sent, and cleared again by
               // ListFeedAdLoadListener.
               this.loading = true;
               Log.d("gamesdk_ttListFeedAdM", "loadAd mCodeId:" + this.feedId + " mNeedLoadAdSize: " + this.needLoadCount);
               this.adNative.loadFeedAd(this.adSlot, new ListFeedAdLoadListener(this));
            }

         }
      }
   }

   // Registers the callback for a list position and hands over an ad once one is loaded for its slot
   public void showAd(int position, FeedAdManager.FeedAdReadyListener callback) {
      // A null callback is ignored, and the position is not registered.
      if (callback != null) {
         int index = this.positions.indexOf(position);
         // A repeated position gets its ad here if one is loaded; else its new callback replaces
         // the old one in callbacks and takes the ad when it arrives.
         if (index > -1) {
            Log.i("gamesdk_ttListFeedAdM", "showAd position: " + position + " index: " + index + " size: " + this.feedAds.size());
            // Example: position 7 stored at index 2 while 3 ads are loaded gets feedAds index 2 at
            // once, even if it was shown before.
            if (this.feedAds.size() > index) {
               callback.onFeedAdReady((TTFeedAd)this.feedAds.get(index));
               // Marking the index shown stops updateAds from delivering it a second time.
               this.shownFlags.set(index, true);
            } else {
               this.callbacks.set(index, callback);
               if (!this.loading) {
                  this.loadAd();
               }
            }
         } else {
            // The new position is added to all three lists together so that their indices stay
            // aligned.
            this.positions.add(position);
            this.callbacks.add(callback);
            this.shownFlags.add(false);
            // For a new position this is the last index; for example, the fourth distinct position
            // gets index 3 and needs at least 4 loaded ads.
            index = this.positions.indexOf(position);
            Log.i("gamesdk_ttListFeedAdM", "showAd position: " + position + " newIndex: " + index + " size: " + this.feedAds.size());
            if (this.feedAds.size() > index) {
               callback.onFeedAdReady((TTFeedAd)this.feedAds.get(index));
               this.shownFlags.set(index, true);
            } else if (!this.loading) {
               this.loadAd();
            }
         }

      }
   }

   /**
    * Delivers each loaded ad whose index has a callback that has not yet received one. The loop
    * stops at the smaller of the two counts: with 5 ads, 3 callbacks and flags [true, false,
    * false], indices 1 and 2 are delivered and ads 3 and 4 wait for later positions.
    */
   final void updateAds() {
      int count = this.feedAds.size();
      int total = this.callbacks.size();
      if (total > 0) {
         for(int i = 0; i < count && i < total; ++i) {
            if (!(Boolean)this.shownFlags.get(i)) {
               Log.i("gamesdk_ttListFeedAdM", "updateAd position: " + this.positions.get(i) + " size: " + count);
               ((FeedAdManager.FeedAdReadyListener)this.callbacks.get(i)).onFeedAdReady((TTFeedAd)this.feedAds.get(i));
               this.shownFlags.set(i, true);
            }
         }
      }

      // Loads again while fewer ads are held than needLoadCount or than registered positions; for
      // example, needLoadCount 6 with 5 ads starts another load.
      if (count < this.needLoadCount || count < total) {
         this.loadAd();
      }

   }

   /**
    * After this the next loadAd rebuilds the slot and the native object from the current
    * configuration.
    */
   public void destroyAd() {
      Log.i("gamesdk_ttListFeedAdM", "destroyAd");
      this.feedAds.clear();
      this.callbacks.clear();
      this.positions.clear();
      this.shownFlags.clear();
      this.adSlot = null;
      this.adNative = null;
   }

   /**
    * Called by ListFeedAdLoadListener with status 21 once its retry is used up.
    */
   void reportFeedEvent(byte status) {
      (new ReportBuilder()).report("", this.feedId, "", status, "游戏列表信息流", "", "信息流", "今日头条");
   }

   public interface FeedAdReadyListener {
      void onFeedAdReady(TTFeedAd ad);
   }
}
