/*
 * Parses the server's reply as CRLF-separated lines: one containing "[common]", then
 * "result=<int>", then "time=<long>". Null means empty input or a line in the wrong format. A
 * number that fails to parse keeps its default of 0.
 */
package com.do_.do_.do_.do_.upload;

import android.text.TextUtils;

import com.report.agent.sdk.core.util.Logger2;

final public class ServerResponse {
    public long time = 0;
    public int result = 0;

    public static ServerResponse parse(String body) {
        ServerResponse serverResponse = null;
        if (TextUtils.isEmpty(body)) return serverResponse;

        String[] msgs = body.split("\r\n");
        serverResponse = new ServerResponse();
        // Fewer than three lines gives a non-null response with result 0, which callers treat as
        // failure.
        if (msgs == null || msgs.length < 3) return serverResponse;

        if (!msgs[0].contains("[common]")) return null;

        if (!msgs[1].startsWith("result=")) return null;
        String strResult = msgs[1].substring("result=".length()).trim();
        try {
            serverResponse.result = Integer.parseInt(strResult);
        } catch (NumberFormatException e) {
            Logger2.logException(e);
        }

        if (!msgs[2].startsWith("time=")) return null;
        String strTime = msgs[2].substring("time=".length()).trim();
        try {
            serverResponse.time = Long.parseLong(strTime);
        } catch (NumberFormatException e) {
            Logger2.logException(e);
        }
        return serverResponse;
    }
}
