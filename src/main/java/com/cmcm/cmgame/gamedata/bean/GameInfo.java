/*
 * Holds one game's id, display name, icon URL and play URL, filled by Gson from the snake_case
 * keys of the server's list; GameInfoCache.getGameInfo matches on gameId.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One game of the SDK's list.
 */
public class GameInfo {
    @SerializedName("game_id")
    private String gameId;

    @SerializedName("name")
    private String name;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("game_url")
    private String gameUrl;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getGameUrl() {
        return gameUrl;
    }
}
