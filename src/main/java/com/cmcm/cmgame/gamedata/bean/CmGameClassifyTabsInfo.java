package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game box's tabs: each a name and the ids of its games.
 */
public class CmGameClassifyTabsInfo {
    /**
     * Gson fills this from the tabs key. It is null, not empty, when the key is absent.
     */
    @SerializedName("tabs")
    private List<Tab> tabs;

    /**
     * Whether the server sent it; not part of the data, so equal data compares equal.
     */
    private transient boolean fromRemote;

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public static class Tab {
        @SerializedName("name")
        private String name;

        /**
         * A tab names its games by id only. Look each one up in the game list, for example with
         * GameInfoCache.getGameInfo, which gives null for an id it lacks.
         */
        @SerializedName("game_ids")
        private List<String> gameIds;

        public String getName() {
            return name;
        }

        public List<String> getGameIds() {
            return gameIds;
        }
    }
}
