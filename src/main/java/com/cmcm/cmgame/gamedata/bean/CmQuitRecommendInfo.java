/*
 * Carries the games the quit dialog recommends; each item holds only a game id, read from the JSON
 * key game_id.
 */
package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The games the quit dialog recommends.
 */
public class CmQuitRecommendInfo {
    /**
     * Has no SerializedName, so with Gson's default naming it maps from the key quitGameList.
     */
    private List<QuitRecommendItemBean> quitGameList;

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    private transient boolean fromRemote;

    public List<QuitRecommendItemBean> getQuitGameList() {
        return quitGameList;
    }

    public void setQuitGameList(List<QuitRecommendItemBean> quitGameList) {
        this.quitGameList = quitGameList;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public static class QuitRecommendItemBean {
        @SerializedName("game_id")
        private String gameId;

        public String getGameId() {
            return gameId;
        }
    }
}
