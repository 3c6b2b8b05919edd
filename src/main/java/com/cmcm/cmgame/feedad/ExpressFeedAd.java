/*
 * Loads template feed ads for one code id through TTAdSdk, queues them, and shows one inside a
 * caller's container. requestAd builds the AdSlot and loader once, then hands each load a
 * NativeExpressLoadListener that replaces the ads queue and, when autoShow is set, calls showAd.
 * showAd takes the front ad, attaches the inflated item view to the container and renders it.
 * ExpressAdInteractionHandler then places the rendered view in adContainer and loads again.
 * container, sceneId and gameId are kept as fields so the listeners can reuse them, and dismissAd
 * drops the views.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.report.ReportBuilder;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressFeedAd {

    /**
     * Code id sent to the SDK in the AdSlot, and also written to logs and reports.
     */
    String codeId = null;

    static final String TAG = "gamesdk_ttExpressFeedAd";

    private AdSlot adSlot;
    private TTAdNative adNative;
    private View itemView;
    FrameLayout adContainer;
    /**
     * Loaded ads not yet shown. Each successful load replaces the contents, and showAd consumes
     * from the front.
     */
    List<TTNativeExpressAd> ads = new ArrayList<>();

    /**
     * Set by loadAndShowAd or showAd. The load listener reads these three fields back when it
     * auto-shows.
     */
    ViewGroup container;
    String sceneId;
    String gameId;

    public ExpressFeedAd(String codeId) {
        this.codeId = codeId;
    }

    public void loadAndShowAd(ViewGroup container, String sceneId, String gameId) {
        Log.d(TAG, "loadAndShowAd mCodeId:" + codeId);
        this.container = container;
        this.sceneId = sceneId;
        this.gameId = gameId;
        requestAd(true);
    }

    public void loadAd() {
        requestAd(false);
    }

    /**
     * The AdSlot is built on the first call and cached, so later changes to the configured size do
     * not reach this instance. autoShow only decides whether the load listener calls showAd.
     */
    public void requestAd(boolean autoShow) {
        Log.d(TAG, "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            // Default width when the screen width is not available
            float w = ScreenUtils.getScreenWidthDp(AppHelper.getContext()) - 70;
            // A screen width of 70dp or less would give a non-positive width, so 290 is used. A
            // 360dp screen also gives 360 - 70 = 290.
            if (w <= 0) {
                w = 290;
            }
            float h = 235;
            // A configured size overrides both the computed width and the default height of 235.
            if (GameConfig.getExpressFeedAdSize() != null) {
                w = GameConfig.getExpressFeedAdSize().getWidth();
                h = GameConfig.getExpressFeedAdSize().getHeight();
            }
            adSlot = new AdSlot.Builder().setCodeId(codeId)
                    .setSupportDeepLink(true).setAdCount(1)
                    .setExpressViewAcceptedSize(w, h)
                    .setImageAcceptedSize(600, 150).build();
        }
        // If creation throws, adNative stays null, the request is skipped, and creation is tried
        // again on the next call.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppHelper.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (adNative != null) {
            adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, autoShow));
        }
    }

    public boolean showAd(ViewGroup container, String sceneId, String gameId) {
        this.container = container;
        this.sceneId = sceneId;
        this.gameId = gameId;
        // With nothing queued, the container is hidden and a load without autoShow starts, so the
        // caller must call showAd again later.
        if (ads.isEmpty()) {
            Log.i(TAG, "showAd error ad is empty and mCodeId: " + codeId);
            this.container.setVisibility(View.GONE);
            loadAd();
            return false;
        }

        if (itemView == null) {
            inflateViews();
        }
        try {
            // The ad leaves the queue before rendering, so each ad is used once, even when render
            // then throws.
            TTNativeExpressAd ad = ads.get(0);
            ads.remove(0);
            itemView.setVisibility(View.VISIBLE);
            // Removing first keeps the same view from being added to this container twice, which
            // addView rejects.
            container.removeView(itemView);
            container.addView(itemView);
            container.setVisibility(View.VISIBLE);
            // Each shown ad gets its own handler. Its render callback is what moves the ad's view
            // into adContainer.
            ad.setExpressInteractionListener(new ExpressAdInteractionHandler(ExpressFeedAd.this));
            ad.render();

            Log.d(TAG, "showAd and type: " + ad.getInteractionType() + " mCodeId: " + codeId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            container.setVisibility(View.GONE);
            Log.e(TAG, "showAd error and mCodeId: " + codeId +" message: "+e.getMessage());
        }

        return false;
    }

    private void inflateViews() {
        itemView = LayoutInflater.from(this.container.getContext())
                .inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        itemView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);
        adContainer = itemView.findViewById(R.id.cmgame_sdk_ad_container);
    }

    /**
     * Only acts after views were inflated. Nulling them makes the next showAd inflate a fresh item
     * view.
     */
    public void dismissAd() {
        if (itemView != null) {
            Log.d(TAG, "dismissAd");
            itemView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container.removeView(itemView);
            adContainer.removeAllViews();
            adContainer = null;
            container = null;
            itemView = null;
        }
    }

    /**
     * Sends the action with this code id, the saved scene id and fixed scene and ad-type labels.
     */
    void reportEvent(byte action) {
        new ReportBuilder().report("", codeId, "", action, "游戏退出信息流", sceneId, "模板信息流",
                "今日头条");
    }
}
