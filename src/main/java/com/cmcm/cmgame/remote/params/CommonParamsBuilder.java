/*
 * Builds the common JSON fields sent with requests: app and device ids, client version, account
 * token, uid, restore payload, a timestamp and a request id. Each toJsonString call reads these
 * fresh from the helpers.
 */
package com.cmcm.cmgame.remote.params;

import android.content.Context;

import com.cmcm.cmgame.remote.AccountManager;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.VersionUtils;

import java.util.Random;

public class CommonParamsBuilder extends BaseParams {
  @Override
  public String toJsonString() {
    Context context = AppHelper.getContext();
    // addProperty replaces existing members, so repeated calls on one builder overwrite the same
    // keys with current values instead of adding duplicates.
    this.json.addProperty("app_id", AppHelper.getAppId());
    this.json.addProperty("device_id", DeviceUtils.getDeviceId(context));
    this.json.addProperty("client_ver", Integer.toString(VersionUtils.getVersionCode(context)));
    this.json.addProperty("client_cn", "");
    this.json.addProperty("client_iid", AppHelper.getClientIid());
    this.json.addProperty("token", AccountManager.getInstance().getToken());
    this.json.addProperty("uid", Long.toString(AppHelper.getUid()));
    this.json.addProperty("restore_payload", AccountManager.getInstance().getRestorePayload());
    // This is the current time in whole seconds, written as a decimal string.
    this.json.addProperty("echo_token", Long.toString(System.currentTimeMillis() / 1000));
    this.json.addProperty("access_key", "YOUR_ACCESS_KEY");
    this.json.addProperty("request_id", generateRequestId());
    return this.json.toString();
  }

  private String generateRequestId() {
    // The id is the time in hex milliseconds, a dash, then a random int in [0, Integer.MAX_VALUE)
    // in hex; for example, time 255 and random 16 give "ff-10".
    return Long.toHexString(System.currentTimeMillis())
          + "-"
          + Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
  }
}
