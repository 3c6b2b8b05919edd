// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {
    private final Context context;
    private final String title;
    private final String description;
    private final List<TTImage> imageList;
    private final TTImage icon;
    private final int imageMode;
    private final int interactionType;

    public TTNativeAd(Context context, String title, String description, List<TTImage> imageList,
            TTImage icon, int imageMode, int interactionType) {
        this.context = context;
        this.title = title;
        this.description = description;
        this.imageList = imageList;
        this.icon = icon;
        this.imageMode = imageMode;
        this.interactionType = interactionType;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public TTImage getIcon() {
        return icon;
    }

    public int getImageMode() {
        return imageMode;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /** The ad's small logo: a solid mark. */
    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(24, 12, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    /** A video ad's player view; image ads have none. */
    public View getAdView() {
        return imageMode == 5 ? new View(context) : null;
    }

    /**
     * A click on a click view is a click, on a creative view a creative click; the ad is shown
     * once the container is on screen.
     */
    public void registerViewForInteraction(ViewGroup container, final List<View> clickViews,
            final List<View> creativeViews, final AdInteractionListener listener) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickViews.contains(v)) {
                    listener.onAdClicked(v, TTNativeAd.this);
                }
                if (creativeViews.contains(v)) {
                    listener.onAdCreativeClick(v, TTNativeAd.this);
                }
            }
        };
        for (View v : clickViews) {
            v.setOnClickListener(onClick);
        }
        for (View v : creativeViews) {
            v.setOnClickListener(onClick);
        }
        TTAdNative.whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }
}
