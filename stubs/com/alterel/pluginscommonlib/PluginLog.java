// Stand-in for the host's common library: plug-in log.
package com.alterel.pluginscommonlib;

import android.util.Log;

public class PluginLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
