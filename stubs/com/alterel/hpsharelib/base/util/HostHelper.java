// Stand-in for the host's shared library: the host application, which is the process's current
// application.
package com.alterel.hpsharelib.base.util;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class HostHelper {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public static Context getAppContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }
}
