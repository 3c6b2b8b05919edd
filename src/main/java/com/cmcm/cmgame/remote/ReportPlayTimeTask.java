/*
 * Reports one game's play time in the background. It builds a JSON body with a common object
 * (token, uid, device id, app id) plus gameid and gametime, and posts it to the play-time report
 * URL, with TotalPlayTimeCallback handling the reply.
 */
package com.cmcm.cmgame.remote;

import android.util.Log;

import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.TaskExecutor;

import okhttp3.RequestBody;

import org.json.JSONObject;

final class ReportPlayTimeTask implements TaskExecutor.NamedRunnable {

    final String gameId;
    final int playTime;

    ReportPlayTimeTask(String gameId, int playTime) {
        this.gameId = gameId;
        this.playTime = playTime;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            JSONObject common = new JSONObject();
            // The token comes from AccountManager, so a report sent before any login carries the
            // empty cached default.
            common.put("token", AccountManager.getInstance().getToken());
            common.put("uid", String.valueOf(AppHelper.getUid()));
            common.put("device_id", DeviceUtils.getDeviceId(AppHelper.getContext()));
            common.put("app_id", AppHelper.getAppId());
            request.put("common", common);
            request.put("gameid", gameId);
            // playTime is sent as a JSON number, while the uid above is sent as a string.
            request.put("gametime", playTime);

            // Only errors thrown while building or starting the request are caught here; the
            // response goes to TotalPlayTimeCallback.
            HttpClient.post(GameDataApi.gameTimeReportUrl,
                    RequestBody.create(HttpClient.REPORT_MEDIA_TYPE, request.toString()),
                    new TotalPlayTimeCallback(this));
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "reportTotalPlayTime error", e);
        }
    }

    @Override
    public String getName() {
        return "reportTotalPlayTime";
    }
}
