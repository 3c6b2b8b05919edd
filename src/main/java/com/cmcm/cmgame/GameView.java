/*
 * Keeps its rows in step with GameInfoCache. On attach it registers for the local
 * "action_game_info_update" broadcast and builds its rows, and each broadcast rebuilds them until
 * the view is detached. Each row holds a 48 dp icon loaded through the app's image loader and the
 * game's name. A click first opens the game through GameSdk, then passes the id and name to the
 * click callback.
 */
package com.cmcm.cmgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The game box: one row per game of the SDK's list, listed again whenever the list is updated. A
 * click opens the game and tells the app's click callback.
 */
public class GameView extends LinearLayout {
    private GameClickCallback clickCallback;

    /**
     * Kept in a field so the same instance can be unregistered in onDetachedFromWindow.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showGames();
        }
    };

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Sets the app's click callback.
     */
    public void setClickCallback(GameClickCallback callback) {
        clickCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(updateReceiver, new IntentFilter("action_game_info_update"));
        // Rows are also rebuilt on attach, because a broadcast sent while the view was detached is
        // not received.
        showGames();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops broadcasts from rebuilding a detached view and releases the
        // manager's reference to the receiver.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }

    private void showGames() {
        // Clearing first means a missing cache or game list leaves the box empty instead of
        // showing stale rows.
        removeAllViews();
        CmGameSdkInfo info = GameInfoCache.getGameSdkInfo();
        if (info == null || info.getGameList() == null) {
            return;
        }
        // Converts 48 dp to pixels by hand: at density 2.0 this gives 96 px, and the cast drops
        // any fraction.
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        for (final GameInfo game : info.getGameList()) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getContext());
            row.addView(icon, new LayoutParams(iconSize, iconSize));
            AppImageLoader imageLoader = GameSdk.getImageLoader();
            // Without an image loader set through GameSdk.initCmGameSdk the icon stays blank; 0 is
            // passed as the default image id.
            if (imageLoader != null) {
                imageLoader.loadImage(getContext(), game.getIconUrl(), icon, 0);
            }
            TextView name = new TextView(getContext());
            name.setText(game.getName());
            row.addView(name);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game opens whether or not a click callback is set, and it opens before
                    // the callback hears of it.
                    GameSdk.openGame(getContext(), game);
                    if (clickCallback != null) {
                        clickCallback.onGameClick(game.getGameId(), game.getName());
                    }
                }
            });
            addView(row);
        }
    }
}
