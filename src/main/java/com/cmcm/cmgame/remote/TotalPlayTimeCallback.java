/*
 * Handles the reply to a request made by ReportPlayTimeTask by logging the response or the error.
 * It changes no state and does not retry.
 */
package com.cmcm.cmgame.remote;

import android.util.Log;

import com.cmcm.cmgame.utils.HttpClient;

class TotalPlayTimeCallback implements HttpClient.HttpCallback {
  final ReportPlayTimeTask task;

  TotalPlayTimeCallback(ReportPlayTimeTask task) {
    this.task = task;
  }
  @Override
  public void onResponse(String response) {
    Log.d("gamesdk_GameData", "reportTotalPlayTime onSuccess: " + response);
  }
  @Override
  public void onError(Throwable throwable) {
    Log.e("gamesdk_GameData", "reportTotalPlayTime onFailure: ", throwable);
  }
}
