/*
 * Exposes app, user, device and game-catalog data to a game web page through WebView JavaScript
 * bridge methods, and lets the page open another game. Each getter reads its value from SDK
 * helpers at call time and returns a JSON string built by JsonUtils, or a plain string or boolean.
 * The class keeps no state of its own.
 */
package com.cmcm.cmgame.activity;

import android.webkit.JavascriptInterface;

import com.cmcm.cmgame.DeviceInfoHelper;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.remote.AccountManager;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 供游戏页面调用的JavaScript接口
 */
public class BaseGameJs {

  @JavascriptInterface
  public String getDeviceInfo() {
    Set<Map.Entry<String, Object>> sets =
        DeviceInfoHelper.getDeviceInfo(AppHelper.getApplication()).valueSet();
    // Entries are copied into a plain HashMap so that JsonUtils serializes a simple key-to-value
    // object.
    Map<String, Object> deviceInfoMap = new HashMap<>();
    for (Map.Entry<String, Object> entry : sets) {
      deviceInfoMap.put(entry.getKey(), entry.getValue());
    }
    return JsonUtils.toJson(deviceInfoMap);
  }

  @JavascriptInterface
  public String getUserInfo() {
    // Only the uid and the account token are set, and any other fields of the bean stay unset.
    UserInfoBean userInfoBean = new UserInfoBean();
    userInfoBean.setUid(AppHelper.getUid());
    userInfoBean.setToken(AccountManager.getInstance().getToken());
    return JsonUtils.toJson(userInfoBean);
  }

  @JavascriptInterface
  public String getGameList() {
    List<String> gameList = new ArrayList<>();
    List<GameInfo> allGameList = GameSdk.getGameInfoList();
    // With no catalog loaded the page still gets a JSON list, just an empty one; otherwise the
    // list holds the ids in catalog order.
    if (allGameList != null) {
      for (int i = 0; i < allGameList.size(); i++) {
        GameInfo gameInfo = allGameList.get(i);
        gameList.add(gameInfo.getGameId());
      }
    }
    return JsonUtils.toJson(gameList);
  }

  @JavascriptInterface
  public void openGameById(String gameId) {
    GameSdk.openGame(gameId);
  }

  @JavascriptInterface
  public String getGameNameByID(String gameId) {
    GameInfo info = GameSdk.getGameInfoById(gameId);
    if (info != null) {
      return info.getName();
    }
    // An unknown id yields an empty string rather than null.
    return "";
  }

  @JavascriptInterface
  public String getAppId() {
    return AppHelper.getAppId();
  }

  @JavascriptInterface
  public String getVersionCode() {
    // This is a fixed value, independent of the host app's own version code.
    return "3.0";
  }

  @JavascriptInterface
  public boolean isShowVip() {
    return AppHelper.isShowVip();
  }
  @JavascriptInterface
  public boolean isShowReward() {
    return AppHelper.isShowReward();
  }
}
