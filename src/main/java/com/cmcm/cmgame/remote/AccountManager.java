/*
 * Keeps the SDK's login state as a user record held in memory under a lock, backed by preference
 * keys that the getters fall back to while no record is loaded. ensureLogin chooses auth login
 * when a restore payload exists and guest login otherwise. refreshTokenIfNeeded renews the token
 * unless a successful refresh is already recorded for today. Each request posts the same JSON body
 * with signed headers, and the callback classes feed results back through updateLoginInfo,
 * setToken and setRestorePayload, which update memory and cache together.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameCallback;
import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.UserInfoBean;
import com.cmcm.cmgame.remote.params.CommonParamsBuilder;
import com.cmcm.cmgame.report.ReportLogger;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PrefsHelper;
import com.cmcm.cmgame.utils.TimeUtils;
import com.gm.commonlib.gpvm;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * AccountManager，用来维护账号信息
 */
public class AccountManager {
    /**
     * Guards userInfo; updateLoginInfo holds it for the whole update so concurrent login results
     * apply one after another, and setUserInfo re-entering it is allowed because Java monitors are
     * reentrant.
     */
    private final Object lock = new Object();

    /**
     * Null until a login succeeds in this process; while null, the getters read the preference
     * cache instead.
     */
    private UserInfoBean userInfo;
    /**
     * Last-resort payload read by getTrulyRestorePayload when neither memory nor cache holds one.
     */
    private String tmpRestorePayload;

    private AccountManager() {
        // Loaded before the instance exists, so the native gpvm call in buildHeaders can resolve
        // on the first request.
        System.loadLibrary("native-gamesdk");
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * once and lazily, with class initialization doing the synchronization.
     */
    private static final class SingletonHolder {
        private static final AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return SingletonHolder.instance;
    }

    private UserInfoBean getUserInfo() {
        synchronized (lock) {
            return userInfo;
        }
    }

    private void setUserInfo(UserInfoBean newUserInfo) {
        synchronized (lock) {
            userInfo = newUserInfo;
        }
    }

    public String getToken() {
        // Memory wins over cache; with neither, the empty default makes isLoggedIn return false.
        return getUserInfo() != null ? getUserInfo().getToken() : PrefsHelper.getString("key_biz_token_cache", "");
    }

    public long getUid() {
        // Returns 0 when no record is loaded and nothing was cached.
        return getUserInfo() != null ? getUserInfo().getUid() : PrefsHelper.getLong("key_user_id_cache", 0L);
    }

    public String getRestorePayload() {
        return getUserInfo() != null ? getUserInfo().getRestorePayLoad() :
                PrefsHelper.getString("key_restore_payload_cache", "");
    }

    public boolean isLoggedIn() {
        // Login is judged only by a non-empty token, whether it comes from memory or from the
        // cache.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Does nothing when a token exists; otherwise both branches only start an asynchronous
     * request, so the token is not yet available when this returns.
     */
    public void ensureLogin() {
        if (!getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(getTrulyRestorePayload())) {
                authLogin();
            } else {
                getInstance().guestLogin();
            }
        }
    }

    private void guestLogin() {
        Log.d("gamesdk_Request", "get tourist account");

        String url = ApiUrls.touristLoginUrl;
        // Skips the request, apart from the log line, unless the URL starts with http: or https:.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "guestLogin error and url: " + url);
            return;
        }

        String body = buildRequestBody();
        HttpClient.postWithHeaders(url, buildHeaders(body), RequestBody.create(HttpClient.JSON_MEDIA_TYPE, body),
                new GuestLoginCallback(this));
    }

    void updateLoginInfo(LoginInfoBean loginInfo) {
        synchronized (lock) {
            UserInfoBean userInfo = loginInfo.getUserInfo();
            // A record with an empty token is reported (type 1, code 2) instead of being stored.
            if (userInfo != null && !userInfo.getToken().isEmpty()) {
                Log.i("gamesdk_Request", "updateLoginInfo loginInfo: " + userInfo.getRestorePayLoad());

                // 保存token和restore_payload
                setUserInfo(userInfo);
                // The cache mirrors the record, so the getters still answer after a process
                // restart leaves userInfo null again.
                PrefsHelper.putString("key_biz_token_cache", userInfo.getToken());
                PrefsHelper.putLong("key_user_id_cache", userInfo.getUid());
                PrefsHelper.putString("key_restore_payload_cache", userInfo.getRestorePayLoad());
                PrefsHelper.putBoolean("key_account_is_login", true);

                GameCallback gameCallback = AppHelper.getGameCallback();
                // The host app hears about the payload only when it is non-empty and a callback is
                // registered.
                if (!TextUtils.isEmpty(userInfo.getRestorePayLoad()) && gameCallback != null) {
                    gameCallback.onRestorePayloadUpdate(userInfo.getRestorePayLoad());
                }

                // Runs while still holding the lock, after memory and cache are both updated.
                AccountSync.onLogin();
            } else {
                Log.e("gamesdk_Request", "更新用户数据，token为空");
                new ReportLogger().report(1, 2, "请求到的数据为空");
            }
        }
    }

    public void startSync() {
        AccountSync.start();
    }

    /**
     * RefreshTokenCallback writes key_last_refresh_token only on success, so a failed attempt lets
     * the next call try again the same day.
     */
    public void refreshTokenIfNeeded() {
        // 判断是否需要刷新token
        if (!isLoggedIn()) {
            Log.i("gamesdk_Request", "未登录，不需要刷新token");
            return;
        }

        // 上一次刷新token时间，今天已刷新过就不再刷新
        long lastRefreshTime = PrefsHelper.getLong("key_last_refresh_token", 0L);
        // A zero timestamp means no refresh was ever recorded; a value stored on an earlier day
        // fails isToday and lets the refresh proceed.
        if (lastRefreshTime > 0 && TimeUtils.isToday(lastRefreshTime)) {
            Log.i("gamesdk_Request", "今天刷新token已完成");
            return;
        }

        Log.i("gamesdk_Request", "开始刷新token");
        String url = ApiUrls.refreshTokenUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performRefreshToken error and url: " + url);
            return;
        }

        String body = buildRequestBody();
        HttpClient.postWithHeaders(url, buildHeaders(body), RequestBody.create(HttpClient.JSON_MEDIA_TYPE, body),
                new RefreshTokenCallback(this));
    }

    private void authLogin() {
        Log.i("gamesdk_Request", "开始AuthLogin");

        String url = ApiUrls.authLoginUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            Log.i("gamesdk_Request", "performAuthLogin error and url: " + url);
            return;
        }

        String body = buildRequestBody();
        HttpClient.postWithHeaders(url, buildHeaders(body), RequestBody.create(HttpClient.JSON_MEDIA_TYPE, body),
                new AuthLoginCallback(this));
    }

    /**
     * Writes the cache even when no user info is loaded yet, so getToken's fallback sees the new
     * token.
     */
    void setToken(String token) {
        // The loaded record is changed in place, so getToken's first branch also returns the new
        // value.
        if (getUserInfo() != null) {
            getUserInfo().setToken(token);
        }
        PrefsHelper.putString("key_biz_token_cache", token);
    }

    /**
     * Same dual write as setToken: memory when a record is loaded, the cache always.
     */
    final void setRestorePayload(String restorePayload) {
        if (getUserInfo() != null) {
            getUserInfo().setRestorePayLoad(restorePayload);
        }
        PrefsHelper.putString("key_restore_payload_cache", restorePayload);
    }

    /**
     * Returns the stored payload; if that is empty, it promotes tmpRestorePayload into memory and
     * cache and returns it; if both are empty, it returns "".
     */
    private String getTrulyRestorePayload() {
        String restorePayload = getRestorePayload();
        Log.i("gamesdk_Request", "getTrulyRestorePayload restorePayLoad: " + restorePayload +
                " tmpRestorePayLoad: " + tmpRestorePayload);

        if (TextUtils.isEmpty(restorePayload)) {
            if (!TextUtils.isEmpty(tmpRestorePayload)) {
                setRestorePayload(tmpRestorePayload);
                return tmpRestorePayload;
            }
            return "";
        }
        return restorePayload;
    }

    private Headers buildHeaders(String jsonString) {
        Headers.Builder builder = new Headers.Builder();
        // The value comes from the native gpvm call over the exact body string and its length, so
        // the body passed to RequestBody must be the same string.
        String md5Secret = gpvm.stringFromJNI(jsonString, jsonString.length());
        String accessKey = AppHelper.getAppId() + ":ACCESS_KEY_PLACEHOLDER";

        builder.add("X-Md5-Secret", md5Secret);
        builder.add("X-Access-Key", accessKey);
        // Seconds since the epoch; for example, 12345678 ms becomes "12345".
        builder.add("X-Ts", currentTimestamp());
        builder.add("X-Cf-Appid", AppHelper.getAppId());
        builder.add("X-Cf-Uid", Long.toString(AppHelper.getUid()));

        return builder.build();
    }

    private String buildRequestBody() {
        // Every account request sends this same body: a single common object built by
        // CommonParamsBuilder.
        return "{" +
                "\"common\":" + new CommonParamsBuilder().toJsonString() +
                "}";
    }

    private String currentTimestamp() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }
}
