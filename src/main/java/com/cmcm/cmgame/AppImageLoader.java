package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loader the host app hands to GameSdk; the SDK loads every image through it.
 */
public interface AppImageLoader {
    /**
     * GameView passes 0 as defaultImageId.
     */
    void loadImage(Context context, String url, ImageView imageView, int defaultImageId);
}
