// Stand-in for the host's image loader. It fetches nothing: the view gets a plain grey
// placeholder, and the url as its description.
package com.alterel.pluginscommonlib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class ImageLoaderUtil {
    public interface LoadListener {
        void onLoaded(ImageView imageView);
    }

    public static void loadImage(String url, ImageView imageView, LoadListener listener) {
        imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        imageView.setContentDescription(url);
        if (listener != null) {
            listener.onLoaded(imageView);
        }
    }
}
