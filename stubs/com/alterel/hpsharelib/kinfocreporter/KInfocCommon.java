// Stand-in for the host's shared library: the network type its reports carry (0 none, 1 Wi-Fi,
// 2 mobile, 3 other).
package com.alterel.hpsharelib.kinfocreporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class KInfocCommon {
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            default:
                return 3;
        }
    }
}
