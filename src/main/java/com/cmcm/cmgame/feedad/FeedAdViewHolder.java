/*
 * Holds one game-list row that may show a feed ad. Express ads come from ExpressAdManager when
 * GameConfig supplies an express id, and native ads come from FeedAdManager otherwise.
 * loadAndShowAd asks the chosen manager with a callback that later calls bindExpressAd or
 * bindFeedAd. Those attach the ad to adContainer and register listeners that report through the
 * methods here. The row starts collapsed and is expanded only after a successful bind or render;
 * dislikes and native bind failures collapse it again.
 */
package com.cmcm.cmgame.feedad;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedAdViewHolder extends RecyclerView.ViewHolder {
   /**
    * contentLayout is the area that is collapsed and expanded, and adContainer holds whichever ad
    * view is current.
    */
   private ViewGroup contentLayout;
   FrameLayout adContainer;
   /**
    * The inflated native-ad layout, created on the first native bind and reused by every later
    * one.
    */
   private View expressAdView;
   private ImageView imageView;
   private ImageView logoView;
   private TextView descView;
   private TextView titleView;
   /**
    * Both ids are read once when the holder is created and are used in logs and reports.
    */
   String feedId;
   String expressFeedId;

   public FeedAdViewHolder(View itemView) {
      super(itemView);
      this.feedId = GameConfig.getGameListFeedId();
      this.expressFeedId = GameConfig.getGameListExpressFeedId();
      this.initViews();
   }

   private void initViews() {
      this.contentLayout = this.itemView.findViewById(R.id.cmgame_sdk_content_layout);
      this.adContainer = this.itemView.findViewById(R.id.cmgame_sdk_ad_container);
      // Rows stay collapsed until an ad is bound.
      this.hideContainer();
   }

   public void loadAndShowAd(int pos) {
      // With both ids empty, no manager is asked and the row stays collapsed.
      if (TextUtils.isEmpty(this.feedId) && TextUtils.isEmpty(this.expressFeedId)) {
         Log.e("gamesdk_listAd", "loadAndShowAd error codeId is empty");
         this.hideContainer();
      } else if (!TextUtils.isEmpty(GameConfig.getGameListExpressFeedId())) {
         ExpressAdManager.getInstance().showAd(pos, new ExpressLoadCallback(this, pos));
      } else {
         FeedAdManager.getInstance().showAd(pos, new FeedLoadCallback(this, pos));
      }

   }

   /**
    * Attaches listeners and starts rendering without expanding the row; the view is added and the
    * row expanded only in ExpressInteractionHandler.onRenderSuccess.
    */
   void bindExpressAd(TTNativeExpressAd ad, int pos) {
      if (ad == null) {
         Log.i("gamesdk_listAd", "bindExpressFeedAd error ad is empty and mExpressFeedId: " + this.expressFeedId);
         this.hideContainer();
      } else {
         try {
            ad.setExpressInteractionListener(new ExpressInteractionHandler(this, pos));
            // Passing true always selects the custom FeedDislikeDialog.
            this.setupDislike(ad, true);
            ad.render();
            Log.d("gamesdk_listAd", "bindExpressFeedAd and position: " + pos + " type: " + ad.getInteractionType() + " mExpressFeedId: " + this.expressFeedId);
         } catch (Exception e) {
            e.printStackTrace();
            // On failure only the ad container is hidden; contentLayout keeps its current state.
            this.adContainer.setVisibility(View.GONE);
            Log.e("gamesdk_listAd", "bindExpressFeedAd error and mExpressFeedId: " + this.expressFeedId + " message: " + e.getMessage());
         }

      }
   }

   /**
    * With customStyle, a dialog is attached only when the ad offers filter words, and otherwise
    * none is set. Without it, the row's context is cast to Activity for the SDK callback, which
    * throws ClassCastException if the context is not an Activity.
    */
   void setupDislike(TTNativeExpressAd ad, boolean customStyle) {
      if (customStyle) {
         List<FilterWord> words = ad.getFilterWords();
         if (words != null && !words.isEmpty()) {
            FeedDislikeDialog dislike = new FeedDislikeDialog(this.contentLayout.getContext(), words);
            dislike.setOnFilterSelectListener(new DislikeWordHandler(this));
            ad.setDislikeDialog(dislike);
         }
      } else {
         ad.setDislikeCallback((Activity)this.contentLayout.getContext(), new DislikeCallbackHandler(this));
      }

   }

   /**
    * Fills the native layout from the ad, puts it into the container, registers interaction
    * tracking and expands the row.
    */
   public void bindFeedAd(TTFeedAd ad, int pos) {
      if (ad == null) {
         Log.i("gamesdk_listAd", "bindNativeFeedAd error ad is empty and mFeedId: " + this.feedId);
         this.hideContainer();
      } else {
         // The layout is inflated only once per holder, so later binds overwrite the same views.
         if (this.expressAdView == null) {
            this.initFeedViews();
         }

         try {
            // The image loads only when the first image has a non-empty URL; otherwise imageView
            // keeps whatever it showed before.
            if (ad.getImageList() != null && !ad.getImageList().isEmpty() && !TextUtils.isEmpty(((TTImage)ad.getImageList().get(0)).getImageUrl())) {
               ImageLoader.load(AppHelper.getAppContext(), ((TTImage)ad.getImageList().get(0)).getImageUrl(), this.imageView);
            }

            this.descView.setText(ad.getDescription());
            this.titleView.setText(ad.getTitle());
            this.logoView.setImageBitmap(ad.getAdLogo());
            // The same one-item list is passed as both the click views and the creative views, so
            // only the image is registered for taps, inside contentLayout.
            List<View> clickViewList = new ArrayList();
            clickViewList.add(this.imageView);
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.expressAdView);
            ad.registerViewForInteraction(this.contentLayout, clickViewList, clickViewList, new NativeAdInteractionHandler(this, pos));
            this.showContainer();
            Log.d("gamesdk_listAd", "bindAd and pos: " + pos + " type: " + ad.getInteractionType() + " title: " + ad.getTitle() + " desc: " + ad.getDescription() + " url: " + (ad.getImageList() == null || ad.getImageList().isEmpty() ? null : ((TTImage)ad.getImageList().get(0)).getImageUrl()));
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("gamesdk_listAd", "bindAd error and mFeedId: " + this.feedId + " message: " + e.getMessage());
            this.hideContainer();
         }

      }
   }

   /**
    * Restores full width and wrapped height, the opposite of hideContainer; the params are set
    * back so that the changed size is applied.
    */
   final void showContainer() {
      ViewGroup.LayoutParams p = this.contentLayout.getLayoutParams();
      p.width = ViewGroup.LayoutParams.MATCH_PARENT;
      p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      this.contentLayout.setVisibility(View.VISIBLE);
      this.contentLayout.setLayoutParams(p);
   }

   /**
    * The size is set to zero as well as GONE, so the row takes no space in the list.
    */
   final void hideContainer() {
      ViewGroup.LayoutParams p = this.contentLayout.getLayoutParams();
      p.height = 0;
      p.width = 0;
      this.contentLayout.setVisibility(View.GONE);
      this.contentLayout.setLayoutParams(p);
   }

   private void initFeedViews() {
      // Inflated without a parent; bindFeedAd adds it to adContainer.
      this.expressAdView = LayoutInflater.from(this.adContainer.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null);
      this.imageView = this.expressAdView.findViewById(R.id.cmgame_sdk_flow_ad_image);
      this.logoView = this.expressAdView.findViewById(R.id.cmgame_sdk_ad_logo);
      this.descView = this.expressAdView.findViewById(R.id.cmgame_sdk_ad_desc);
      this.titleView = this.expressAdView.findViewById(R.id.cmgame_sdk_ad_title);
   }

   /**
    * Reports native-ad events under feedId; NativeAdInteractionHandler uses status 2 and status 1.
    */
   void reportFeedEvent(byte status) {
      (new ReportBuilder()).report("", this.feedId, "", status, "游戏列表信息流", "游戏列表信息流", "信息流", "今日头条");
   }

   /**
    * Template event with an empty message, used for shows and clicks.
    */
   final void reportTemplateEvent(byte status) {
      this.reportTemplateEventWithMessage(status, "");
   }

   /**
    * Template event under expressFeedId; the dislike handlers pass the chosen reason as the
    * message.
    */
   void reportTemplateEventWithMessage(byte status, String message) {
      (new ReportBuilder()).report("", this.expressFeedId, message, status, "游戏列表信息流", "游戏列表信息流", "模板信息流", "今日头条");
   }
}
