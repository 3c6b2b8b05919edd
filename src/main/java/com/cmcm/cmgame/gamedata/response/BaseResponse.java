/*
 * Common base for JSON responses mapped with Gson. The "ret" field of the "resp_common" object is
 * the result code, and a code of 0 means success.
 */
package com.cmcm.cmgame.gamedata.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("resp_common")
    private ResponseHeader header;

    public ResponseHeader getHeader() {
        return header;
    }

    public boolean isSuccess() {
        return header.code == 0;
    }

    public static class ResponseHeader {

        @SerializedName("ret")
        private int code;

        public int getCode() {
            return code;
        }
    }
}
