/*
 * Sends one game's play data to the game-data report URL. run wraps the account token, uid, device
 * id and app id in a "common" object, places it beside the game id and the parsed game data, and
 * posts it without waiting. PlayTimeReportCallback handles the reply.
 */
package com.cmcm.cmgame.remote;

import android.util.Log;

import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.TaskExecutor;

import okhttp3.RequestBody;

import org.json.JSONObject;

final class PlayTimeReportTask implements TaskExecutor.NamedRunnable {
  final String gameId;
  final String gameData;

  PlayTimeReportTask(String gameId, String gameData) {
    this.gameId = gameId;
    this.gameData = gameData;
  }

  @Override
  public void run() {
    try {
      JSONObject object = new JSONObject();
      JSONObject common = new JSONObject();
      common.put("token", AccountManager.getInstance().getToken());
      common.put("uid", String.valueOf(AppHelper.getUid()));
      common.put("device_id", DeviceUtils.getDeviceId(AppHelper.getContext()));
      common.put("app_id", AppHelper.getAppId());
      object.put("common", common);
      object.put("game_id", gameId);
      // gameData must be a JSON object string; anything else throws a JSONException, which the
      // catch logs, and then nothing is sent.
      object.put("game_data", new JSONObject(gameData));
      HttpClient.postAsync(GameDataApi.gameDataReportUrl,
          RequestBody.create(HttpClient.JSON_MEDIA_TYPE, object.toString()),
          new PlayTimeReportCallback(this));
    } catch (Exception e) {
      Log.e("gamesdk_GameData", "reportTotalPlayTime error", e);
    }
  }

  @Override
  public String getName() {
    return "reportTotalPlayTime";
  }
}
