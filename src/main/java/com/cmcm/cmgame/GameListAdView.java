/*
 * Builds one clickable vertical item per game id, each with a 48 dp icon and a label, looking each
 * id up in GameInfoCache. The layout is horizontal by default and the items share its width
 * equally; a subclass that switches to vertical gets full-width rows instead. Clicks go to
 * whatever GameStartListener is set at the moment of the click.
 */
package com.cmcm.cmgame;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.utils.DeviceUtils;

import java.util.List;

/**
 * The games a quit dialog recommends, side by side: each the game's icon and name (its id when
 * the game list lacks it). A click starts the game through the listener.
 */
public class GameListAdView extends LinearLayout {
    /**
     * Read when a click happens, not when the items are built, so a listener set after setShowData
     * still hears clicks; while it is null, clicks do nothing.
     */
    private GameStartListener listener;

    public GameListAdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setGameStartListener(GameStartListener listener) {
        this.listener = listener;
    }

    public void setShowData(List<String> gameIds) {
        // Clears the old items so each call shows exactly the given list, in order; a duplicate id
        // gives a duplicate item.
        removeAllViews();
        int iconSize = DeviceUtils.dp2px(getContext(), 48);
        for (final String gameId : gameIds) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            GameInfo game = GameInfoCache.getGameInfo(gameId);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            // An id missing from the cache still gets an item, with an empty icon and the id
            // itself as its label.
            if (game != null) {
                ImageLoader.load(getContext(), game.getIconUrl(), icon);
            }
            TextView name = new TextView(getContext());
            name.setText(game != null ? game.getName() : gameId);
            item.addView(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onGameStart(gameId);
                    }
                }
            });
            // Orientation is read at add time. Horizontal items get width 0 and weight 1, so three
            // games take a third of the width each.
            addView(item, getOrientation() == HORIZONTAL
                    ? new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
