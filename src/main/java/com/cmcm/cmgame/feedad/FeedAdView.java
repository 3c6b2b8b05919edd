/*
 * Loads single native feed ads for the game-exit screen and draws them into a caller's container.
 * loadAndShow stores the target container and requests an ad to be shown as soon as it arrives.
 * showAd takes the head of the queue and binds its image, title, description and logo into a
 * lazily inflated view. It then registers the view for clicks and immediately prefetches the next
 * ad. dismissAd detaches the view and drops every view reference, so the next showAd inflates
 * again.
 */
package com.cmcm.cmgame.feedad;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView {

    /**
     * Queue of loaded ads; a successful load replaces its contents and each show removes the head.
     */
    List<TTFeedAd> feedAds = new ArrayList<>();
    /**
     * Placement id, used in the request and in every report.
     */
    String codeId;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private View adView;
    private ViewGroup contentLayout;
    private FrameLayout adContainer;
    private ImageView adImage;
    private ImageView adLogo;
    private TextView adTitle;
    private TextView adDesc;
    /**
     * Last container, game id and tag passed to showAd or loadAndShow; the load listener reuses
     * them to auto-show.
     */
    ViewGroup parentContainer;
    String gameId;
    String sourceTag;

    public FeedAdView(String codeId) {
        this.codeId = codeId;
    }

    public void loadAndShow(ViewGroup parentContainer, String gameId, String sourceTag) {
        Log.d("gamesdk_ttFeedAd", "loadAndShowAd mCodeId:" + codeId);
        this.parentContainer = parentContainer;
        this.gameId = gameId;
        this.sourceTag = sourceTag;
        loadAd(true);
    }

    /**
     * Prefetches without showing; the result only fills the queue.
     */
    public void reload() {
        loadAd(false);
    }

    /**
     * show decides whether the arriving ad is displayed right away. The slot is built once per
     * instance and asks for one ad. If the loader cannot be created, the request is skipped.
     */
    public void loadAd(boolean show) {
        Log.d("gamesdk_ttFeedAd", "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setAdCount(1)
                .setUserID("user123")
                .build();
        }

        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppHelper.getAppContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adNative != null) {
            adNative.loadFeedAd(adSlot, new FeedAdLoadListener(this, show));
        }
    }

    /**
     * Returns true only when an ad was bound and attached. With an empty queue it hides the
     * container and starts a prefetch, so a later call can succeed.
     */
    public boolean showAd(ViewGroup parentContainer, String gameId, String sourceTag) {
        this.parentContainer = parentContainer;
        this.gameId = gameId;
        this.sourceTag = sourceTag;
        boolean result = false;
        if (feedAds.isEmpty()) {
            Log.i("gamesdk_ttFeedAd", "showAd error ad is empty and mCodeId: " + codeId);
            this.parentContainer.setVisibility(View.GONE);
            reload();
        } else {
            // Inflation uses parentContainer for its context, which is why the fields are assigned
            // first. It runs on first use and again after dismissAd cleared the views.
            if (adView == null) {
                inflateViews();
            }
            try {
                TTFeedAd ad = feedAds.get(0);
                // The ad leaves the queue before binding, so an ad that fails to bind is dropped
                // rather than retried.
                feedAds.remove(0);
                // Image loading is skipped when there is no first image or its URL is empty, and
                // the image view keeps what it showed before.
                if (ad != null && ad.getImageList() != null && !ad.getImageList().isEmpty()
                        && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                    ImageLoader.load(AppHelper.getAppContext(), ad.getImageList().get(0).getImageUrl(), adImage);
                }
                adDesc.setText(ad.getDescription());
                adTitle.setText(ad.getTitle());
                adLogo.setImageBitmap(ad.getAdLogo());

                List<View> clickView = new ArrayList<>();
                clickView.add(adImage);
                adView.setVisibility(View.VISIBLE);

                // Removing first keeps the same view from being added twice when showAd runs again
                // on the same container.
                this.parentContainer.removeView(adView);
                this.parentContainer.addView(adView);
                this.parentContainer.setVisibility(View.VISIBLE);

                // Only the image is passed as both the click area and the creative area; shows and
                // clicks reach FeedAdInteractionListener.
                ad.registerViewForInteraction(contentLayout, clickView, clickView, new FeedAdInteractionListener(this));

                Log.d("gamesdk_ttFeedAd", "showAd and type: " + ad.getInteractionType()
                    + " title: " + ad.getTitle()
                    + " desc: " + ad.getDescription()
                    + " url: " + (ad.getImageList() == null || ad.getImageList().isEmpty()
                        ? null : ad.getImageList().get(0).getImageUrl()));

                // Starts fetching the next ad right after showing, without auto-show.
                reload();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                this.parentContainer.setVisibility(View.GONE);
                Log.e("gamesdk_ttFeedAd", "showAd error and mCodeId: " + codeId + " message: " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Builds the outer item view with its bottom line hidden and nests the native ad layout inside
     * its ad container. It keeps references to the image, logo, title and description views.
     */
    private void inflateViews() {
        adView = LayoutInflater.from(parentContainer.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        adView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
        contentLayout = adView.findViewById(R.id.cmgame_sdk_content_layout);
        adContainer = adView.findViewById(R.id.cmgame_sdk_ad_container);

        View feedAdView = LayoutInflater.from(parentContainer.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null, false);
        adImage = feedAdView.findViewById(R.id.cmgame_sdk_flow_ad_image);
        adLogo = feedAdView.findViewById(R.id.cmgame_sdk_ad_logo);
        adTitle = feedAdView.findViewById(R.id.cmgame_sdk_ad_title);
        adDesc = feedAdView.findViewById(R.id.cmgame_sdk_ad_desc);

        adContainer.addView(feedAdView);
    }

    /**
     * Hides and detaches the ad view, then clears every view reference and the stored container.
     * Does nothing if no view exists; queued ads are kept.
     */
    public void dismissAd() {
        if (adView != null) {
            Log.d("gamesdk_ttFeedAd", "dismissAd");
            adView.setVisibility(View.GONE);
            parentContainer.setVisibility(View.GONE);

            parentContainer.removeView(adView);
            adContainer.removeAllViews();

            contentLayout = null;
            adContainer = null;
            adImage = null;
            adLogo = null;
            adTitle = null;
            adDesc = null;
            parentContainer = null;
            adView = null;
        }
    }

    /**
     * Reports a step for this placement, tagged with the current game id.
     */
    void reportEvent(byte stepType) {
        new ReportBuilder().report("", codeId, "", stepType, "游戏退出信息流", gameId, "信息流", "今日头条");
    }
}
