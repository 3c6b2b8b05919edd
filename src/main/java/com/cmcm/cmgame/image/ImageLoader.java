/*
 * Static entry point for image loading that forwards to the loader held by AppHelper; the
 * three-argument form passes 0 as the default resource.
 */
package com.cmcm.cmgame.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.utils.AppHelper;

public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public static void load(Context context, String url, ImageView imageView, int defaultRes) {
        AppHelper.getImageLoader().loadImage(context, url, imageView, defaultRes);
    }

}
