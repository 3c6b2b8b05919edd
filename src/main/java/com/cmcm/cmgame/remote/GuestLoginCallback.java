package com.cmcm.cmgame.remote;

import android.util.Log;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.report.ReportLogger;
import com.cmcm.cmgame.utils.HttpClient;
import com.google.gson.Gson;

class GuestLoginCallback implements HttpClient.HttpCallback {

    final AccountManager accountManager;

    GuestLoginCallback(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onResponse(String response) {
        // A null or blank response makes fromJson return null.
        LoginInfoBean bean = new Gson().fromJson(response, LoginInfoBean.class);
        // No bean or a missing respCommon is reported as an abnormal response (code 3), while a
        // non-zero ret is reported as a plain failure (code 1).
        if (bean != null && bean.getRespCommon() != null) {
            int ret = bean.getRespCommon().getRet();
            if (ret == 0) {
                Log.i("gamesdk_Request", "游客登录成功");
                // updateLoginInfo still rejects an empty token, so ret 0 alone does not guarantee
                // a login.
                accountManager.updateLoginInfo(bean);

            } else {
                Log.e("gamesdk_Request", "游客登录失败，ret：" + ret);
                new ReportLogger().report(1, 1, "请求失败");
            }
        } else {
            Log.e("gamesdk_Request", "游客登录数据异常");
            new ReportLogger().report(1, 3, "请求异常");
        }
    }

    @Override
    public void onError(Throwable t) {
        Log.e("gamesdk_Request", "游客登录失败", t);
        new ReportLogger().report(1, 3, "请求异常");
    }
}
