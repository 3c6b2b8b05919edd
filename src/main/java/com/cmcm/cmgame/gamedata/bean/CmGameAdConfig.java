package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The ad switches of a game (or the SDK's default), by name.
 */
public class CmGameAdConfig {
    /**
     * Gson fills this from the ad_switches key. It is null when the answer lacks that key, which
     * getConfigValue treats as no switches.
     */
    @SerializedName("ad_switches")
    private JsonObject adSwitches;

    /**
     * Whether the server sent it; not part of the data, so equal data compares equal.
     */
    private transient boolean fromRemote;

    public JsonObject getAdSwitches() {
        return adSwitches;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }
}
