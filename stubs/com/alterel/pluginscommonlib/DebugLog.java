// Stand-in for the host's common library: debug log.
package com.alterel.pluginscommonlib;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
