// Stand-in for the host's common library: the host's main-thread handler.
package com.alterel.pluginscommonlib;

import android.os.Handler;
import android.os.Looper;

public class i {
    public static Handler g() {
        return new Handler(Looper.getMainLooper());
    }
}
