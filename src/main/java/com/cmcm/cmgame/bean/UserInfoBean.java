/*
 * Account data Gson reads from a login answer's user_info object: a token, a numeric uid and a
 * restore payload. The token and payload can be replaced through setters; uid has none.
 */
package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    @SerializedName("token")
    private String token;

    /**
     * A uid missing from the JSON stays 0.
     */
    @SerializedName("uid")
    private long uid;

    @SerializedName("restore_payload")
    private String restorePayLoad;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUid() {
        return uid;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }
}
