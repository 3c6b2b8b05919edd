package com.cmcm.cmgame.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class DeviceUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.5 is 7.5 px,
        // which becomes 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The device's Android id, or the install's id where the device has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or an empty Android id both fall back to the install's id.
        return TextUtils.isEmpty(id) ? AppHelper.getClientIid() : id;
    }
}
