/*
 * Handles the refresh-token response. On ret 0 with a non-empty token, it stores the token through
 * AccountManager.setToken and records the refresh time that refreshTokenIfNeeded checks. If a
 * restore payload came back, it also stores that payload and notifies the host callback. Other
 * outcomes are logged and reported under report type 2.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.GameCallback;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.report.ReportLogger;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PrefsHelper;
import com.google.gson.Gson;

class RefreshTokenCallback implements HttpClient.HttpCallback {

    final AccountManager accountManager;

    RefreshTokenCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onResponse(String response) {
        RefreshTokenBean bean = new Gson().fromJson(response, RefreshTokenBean.class);
        if (bean.getRespCommon() != null) {
            int ret = bean.getRespCommon().getRet();
            if (ret == 0) {
                // Returning before the timestamp is written means the next refreshTokenIfNeeded
                // call tries again.
                if (TextUtils.isEmpty(bean.getRefreshToken())) {
                    new ReportLogger().report(2, 2, "请求到的数据为空");
                    return;
                }

                // 保存新的token和restore_payload
                Log.i("gamesdk_Request", "刷新token成功");
                accountManager.setToken(bean.getRefreshToken());
                // Wall-clock milliseconds; refreshTokenIfNeeded skips further refreshes while
                // TimeUtils.isToday holds for this value.
                PrefsHelper.putLong("key_last_refresh_token", System.currentTimeMillis());

                // An empty payload leaves the stored one unchanged instead of clearing it.
                if (!TextUtils.isEmpty(bean.getRestorePayload())) {
                    accountManager.setRestorePayload(bean.getRestorePayload());
                    GameCallback gameCallback = AppHelper.getGameCallback();
                    if (gameCallback != null) {
                        gameCallback.onRestorePayloadUpdate(bean.getRestorePayload());
                    }
                }
            } else {
                Log.e("gamesdk_Request", "刷新token失败，ret：" + ret);
                new ReportLogger().report(2, 3, "请求异常");
            }
        } else {
            Log.e("gamesdk_Request", "刷新token数据异常");
            new ReportLogger().report(2, 1, "请求失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("gamesdk_Request", "请求刷新token接口异常了：", t);
        new ReportLogger().report(2, 3, "请求异常");
    }
}
