// Stand-in for the host's common library: its short-named log.
package com.alterel.pluginscommonlib;

import android.util.Log;

public class b {
    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
