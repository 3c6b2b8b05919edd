package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a guest or auth login.
 */
public class LoginInfoBean {
    /**
     * Gson fills these fields from the JSON names. A section missing from the answer leaves its
     * field null.
     */
    @SerializedName("resp_common")
    private RespCommon respCommon;

    @SerializedName("user_info")
    private UserInfoBean userInfo;

    public RespCommon getRespCommon() {
        return respCommon;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * The status every account answer carries; ret 0 is success.
     */
    public static class RespCommon {
        /**
         * If "ret" is missing it stays 0, which reads as success.
         */
        @SerializedName("ret")
        private int ret;

        public int getRet() {
            return ret;
        }
    }
}
