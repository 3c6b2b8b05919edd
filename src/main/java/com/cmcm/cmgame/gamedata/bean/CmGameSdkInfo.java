package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The SDK's game list, as the server sends it.
 */
public class CmGameSdkInfo {
    /**
     * Null when the answer lacks game_list. GameInfoCache.getGameInfo checks for that and finds
     * nothing.
     */
    @SerializedName("game_list")
    private List<GameInfo> gameList;

    /**
     * Whether the server sent it; not part of the data, so equal data compares equal.
     */
    private transient boolean fromRemote;

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
