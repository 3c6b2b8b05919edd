/*
 * Keeps the user's game token in preferences under the "cmcp" keys and refreshes it. getGameToken
 * checks login, returns the stored token, and calls requestGameToken when the token is missing or
 * stale. requestGameToken hands a GameTokenRequestTask to TaskExecutor. On success that task calls
 * saveGameToken and sets lastRequestTime; on failure it calls retryRequestToken. retryCount and
 * lastRequestTime are static, shared by all callers, and kept only in memory.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.utils.PrefsHelper;
import com.cmcm.cmgame.utils.TaskExecutor;

import java.util.concurrent.TimeUnit;

public class GameTokenManager {
  private static int retryCount = 0; // 重试次数

  static long lastRequestTime = 0; // 最后一次成功获取游戏token的时间戳

  /**
   * 获取游戏token：
   * 1、判断是否过期：是，重新请求游戏token；否，直接返回token -> 返回
   * <p>
   * 注：
   * 1、未登录时触发登录并返回null
   * 2、token有失效时间，需要判断
   */
  public static String getGameToken() {
    String tmpGameToken = null;

    if (!isLoginCheck()) {
      return null;
    }

    // 判断token是否过期
    tmpGameToken = PrefsHelper.getString("cmcp", null);
    long tmpExpireTime =
        PrefsHelper.getLong("cmcp-expire-time", 0);
    long curTimeSecs = System.currentTimeMillis() / 1000;

    Log.d("gamesdk_token",
        "getGameToken isLogin: " + AccountManager.getInstance().isLoggedIn()
            + " hasGameToken: " + !TextUtils.isEmpty(tmpGameToken) + " expireTime: " + tmpExpireTime
            + " curTimeSecs: " + curTimeSecs);

    // The value read above is returned even when a refresh starts, so this call never sees the new
    // token.
    if (TextUtils.isEmpty(tmpGameToken) || isTokenExpired()) {
      requestGameToken();
    }
    return tmpGameToken;
  }

  private static boolean isLoginCheck() {
    final String token = AccountManager.getInstance().getToken();
    if (TextUtils.isEmpty(token)) {
      AccountManager.getInstance().ensureLogin();
      return false;
    }
    return true;
  }

  /**
   * 判断游戏token是否过期，以下情况返回true
   * 1、尚未成功获取过游戏token
   * 2、距离上次请求时间已超过一个小时
   */
  private static boolean isTokenExpired() {
    long now = System.currentTimeMillis();
    // lastRequestTime is 0 after every process start, so the first check in a process always
    // refreshes; after that, a refresh happens once 3,600,000 ms have passed.
    return lastRequestTime == 0 || now - lastRequestTime > TimeUnit.HOURS.toMillis(1);
  }

  /**
   * 发起请求，主要判断：
   * 1、是否有token，无：返回
   * <p>
   * 结果：
   * 1、成功 -> 保存token、保存时间戳
   * 2、失败 -> 重试三次
   * 3、网络等异常 -> 重试三次
   */
  public static void requestGameToken() {
    String localGameToken = PrefsHelper.getString("cmcp", "");
    long localTokenExpTime = PrefsHelper.getLong("cmcp-expire-time", -1);
    long curTimeSecs = System.currentTimeMillis() / 1000;
    // The expiry is in seconds, and the flag is true when it lies more than 30 days ahead. For
    // example, now plus 31 days gives true, while the default of -1 gives false. The task only
    // logs this flag.
    boolean isTempGameToken = localTokenExpTime - (30L * 24 * 3600) > curTimeSecs;
    String token = AccountManager.getInstance().getToken();
    if (TextUtils.isEmpty(token)) {
      Log.d("gamesdk_token",
          "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken
              + " hasSavedGameToken: " + !TextUtils.isEmpty(localGameToken));
      return;
    }
    TaskExecutor.execute(new GameTokenRequestTask(token, isTempGameToken));
  }

  static void retryRequestToken() {
    // The count carries across calls. Failures at counts 0, 1 and 2 each start a new request, and
    // the fourth failure in a row resets the count to 0 and stops, so one refresh makes at most
    // four attempts.
    if (retryCount < 3) {
      retryCount++;
      requestGameToken();
    } else {
      retryCount = 0;
    }
  }

  static void saveGameToken(GameTokenBean gameTokenBean) {
    if (gameTokenBean != null) {
      PrefsHelper.putString("cmcp", gameTokenBean.getGame_token());
      PrefsHelper.putLong("cmcp-expire-time", gameTokenBean.getExpire_time());
      // A success gives the next failures their full retries again.
      retryCount = 0;
    }
  }
}
