/*
 * Response holding the common header plus a "data" object read into the SDK game info bean.
 */
package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.annotations.SerializedName;

public class GameInfoResponse extends BaseResponse {
    @SerializedName("data")
    private CmGameSdkInfo data;

    public CmGameSdkInfo getData() {
        return data;
    }
}
