package com.cmcm.cmgame;

import android.content.Context;

/**
 * The quit dialog's second style: the recommended games one under another.
 */
public class FeedListAdView extends GameListAdView {
    public FeedListAdView(Context context) {
        super(context);
        // Set in the constructor, before any setShowData, so every item gets a full-width row.
        setOrientation(VERTICAL);
    }
}
