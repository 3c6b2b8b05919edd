// Stand-in for the host's plug-in framework: its log.
package com.cm.plugincluster.common.proxy;

import android.util.Log;

public class CMLogUtilsProxy {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
