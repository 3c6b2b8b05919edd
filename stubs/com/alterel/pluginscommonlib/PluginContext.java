// Stand-in for the host's common library: the plug-in's context, which is the host application.
package com.alterel.pluginscommonlib;

import android.app.Application;
import android.content.Context;

import com.alterel.hpsharelib.base.util.HostHelper;

public class PluginContext {
    public static Context getContext() {
        return HostHelper.getAppContext();
    }

    public static Application getApplication() {
        return HostHelper.getApplication();
    }
}
