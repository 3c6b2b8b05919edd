// Stand-in for the host's common library: the host application (see hpsharelib's HostHelper).
package com.alterel.hpcommonlib;

import android.app.Application;
import android.content.Context;

public class HostHelper {
    public static Application getApplication() {
        return com.alterel.hpsharelib.base.util.HostHelper.getApplication();
    }

    public static Context getAppContext() {
        return com.alterel.hpsharelib.base.util.HostHelper.getAppContext();
    }
}
