/*
 * A lazily created singleton that requests a single 320×50 express banner, renders it, and on a
 * successful render replaces everything in the caller's parent with the ad view. Loading and
 * rendering are asynchronous, so show returns at once. When the load fails, the render fails, or
 * no ads come back, the failure is at most logged and parent is left as it was.
 */
package com.cm.plugin.lib.c;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cm.plugin.lib.tt.FeedAdLoader;

import java.util.List;

/**
 * Loads one express banner through the ad SDK and puts its rendered view into the given parent.
 */
public class BannerAdHelper {
    private static final String TAG = "TT_AD";

    /**
     * volatile, so a thread that sees a non-null instance in the unsynchronized first check also
     * sees it fully constructed.
     */
    private static volatile BannerAdHelper instance;

    private BannerAdHelper() {
    }

    public static BannerAdHelper getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both passed the first check
            // from creating two instances.
            synchronized (BannerAdHelper.class) {
                if (instance == null) instance = new BannerAdHelper();
            }
        }
        return instance;
    }

    public void show(Activity activity, final ViewGroup parent) {
        // One ad is requested, which matches only ads.get(0) being used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("TT_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50)
                .build();
        // Uses the ad manager that FeedAdLoader shares, creating it there if it does not exist
        // yet.
        FeedAdLoader.getOrCreateAdManager().createAdNative(activity)
                .loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "banner load error " + code + " " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Null or empty results are ignored; from a longer list only the first ad
                        // is used.
                        if (ads == null || ads.isEmpty()) {
                            return;
                        }
                        TTNativeExpressAd ad = ads.get(0);
                        // The listener is set before render is called, so the render result
                        // reaches it.
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                Log.e(TAG, "banner render error " + code + " " + msg);
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                // Clearing first means repeated show calls leave one banner in
                                // parent instead of a stack.
                                parent.removeAllViews();
                                parent.addView(view);
                            }
                        });
                        ad.render();
                    }
                });
    }
}
