/*
 * Fetches a game token for the current user and feeds the outcome back into GameTokenManager. run
 * posts a JSON body holding the app id, the account token and a one-item channel list, then parses
 * the reply with ResponseBeanType. It then either stores the "cmcp" entry and stamps
 * lastRequestTime, or triggers a retry. The POST is synchronous, so run blocks its TaskExecutor
 * thread until the server answers.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.cmcm.cmgame.report.ReportLogger;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.JsonUtils;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取用于游戏页面登录的token
 */
final class GameTokenRequestTask implements TaskExecutor.NamedRunnable {
  final String token;
  final boolean isTempToken;

  GameTokenRequestTask(String token, boolean isTempToken) {
    this.token = token;
    this.isTempToken = isTempToken;
  }

  @Override
  public String getName() {
    return "initGameAccountInfo";
  }

  @Override
  public void run() {
    TokenGetBean bean = new TokenGetBean();
    bean.setApp_id(GameSdk.getConfig().getAppId());
    bean.setToken(token);
    List<String> channel_id = new ArrayList<String>();
    channel_id.add("cmcp");
    bean.setChannel_id(channel_id);
    String body = JsonUtils.toJson(bean);
    final String url = ServerUrls.getTokenUrl();

    try {
      Log.d("gamesdk_token", "getTokenUrl: " + url);
      // Any network or parse exception here lands in the catch below, which retries like the other
      // failure branches.
      String response = HttpClient.postSync(url, null, body);
      ResponseBean<Map<String, GameTokenBean>> responseBean =
          JsonUtils.fromJson(new ResponseBeanType(this), response);

      if (responseBean != null && responseBean.isSuccess()) {
        // 请求成功
        Map<String, GameTokenBean> data = responseBean.getData();
        // A success reply with no data, or with no "cmcp" entry, falls to the failure branch and
        // is retried.
        GameTokenBean gameTokenBean = data == null ? null : data.get("cmcp");
        if (gameTokenBean != null) {
          //保存token到本地
          String game_token = gameTokenBean.getGame_token();
          long expire_time = gameTokenBean.getExpire_time();
          Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempToken
              + " hasGameToken: " + !TextUtils.isEmpty(game_token) + " expire_time: " + expire_time);
          // The token is saved before lastRequestTime is updated, so isTokenExpired reports fresh
          // only once the new token is in preferences.
          GameTokenManager.saveGameToken(gameTokenBean);
          // 更新时间戳
          GameTokenManager.lastRequestTime = System.currentTimeMillis();
        } else {
          Log.d("gamesdk_token", "initGameAccountInfo fail response: " + response);
          // Each failure branch reports with its own second argument: 2 here, 1 for an
          // unsuccessful reply and 3 for an exception.
          new ReportLogger().report(3, 2, "请求到的数据为空");
          GameTokenManager.retryRequestToken();
        }
      } else {
        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
        GameTokenManager.retryRequestToken();
        new ReportLogger().report(3, 1, "请求失败");
      }

    } catch (Exception e) {
      e.printStackTrace();
      Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
      GameTokenManager.retryRequestToken();
      new ReportLogger().report(3, 3, "请求异常");
    }
  }
}
