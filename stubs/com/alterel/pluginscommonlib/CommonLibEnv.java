// Stand-in for the host's common library: the environment the host gives its plug-ins.
package com.alterel.pluginscommonlib;

import android.content.Context;
import android.os.Build;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.cm.plugincluster.common.InfocPublicData;

public class CommonLibEnv {
    public static Context getContext() {
        return HostHelper.getAppContext();
    }

    /** The host's debug switch: the JVM setting plugin.debug. */
    public static boolean isDebug() {
        return Boolean.getBoolean("plugin.debug");
    }

    public static InfocPublicData getInfocPublicData() {
        return new InfocPublicData("osver=" + Build.VERSION.SDK_INT + "&model=" + Build.MODEL);
    }
}
