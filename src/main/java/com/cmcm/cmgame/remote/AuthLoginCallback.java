/*
 * Handles the auth-login response. When ret is 0 and the token is non-empty, it hands the bean to
 * AccountManager.updateLoginInfo. An empty token, a non-zero ret, a missing respCommon and a
 * network error are logged and reported under report type 4, with codes 2, 1, 3 and 3.
 */
package com.cmcm.cmgame.remote;

import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.report.ReportLogger;
import com.cmcm.cmgame.utils.HttpClient;
import com.google.gson.Gson;

class AuthLoginCallback implements HttpClient.HttpCallback {

    final AccountManager accountManager;

    AuthLoginCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onResponse(String response) {
        LoginInfoBean bean = new Gson().fromJson(response, LoginInfoBean.class);
        if (bean.getRespCommon() != null) {
            int ret = bean.getRespCommon().getRet();
            if (ret == 0) {
                Log.i("gamesdk_Request", "AuthLogin成功");
                // Because the token is checked here before updateLoginInfo, an empty token is
                // reported as type 4 instead of that method's type 1.
                if (bean.getUserInfo().getToken().isEmpty()) {
                    Log.i("gamesdk_Request", "performAuthLogin，token为空");
                    new ReportLogger().report(4, 2, "请求到的数据为空");

                } else {
                    accountManager.updateLoginInfo(bean);
                }
            } else {
                Log.e("gamesdk_Request", "AuthLogin失败，ret：" + ret);
                new ReportLogger().report(4, 1, "请求失败");
            }
        } else {
            Log.e("gamesdk_Request", "AuthLogin数据异常");
            new ReportLogger().report(4, 3, "请求异常");
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("gamesdk_Request", "请求AuthLogin接口异常了：", t);
        new ReportLogger().report(4, 3, "请求异常");
    }
}
