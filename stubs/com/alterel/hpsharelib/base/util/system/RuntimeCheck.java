// Stand-in for the host's shared library: which of the host's processes this is, from the
// process name ("<package>" is the UI process, "<package>:worker", ":service", ":crash").
package com.alterel.hpsharelib.base.util.system;

import android.app.Application;

import com.alterel.hpsharelib.base.util.HostHelper;

public class RuntimeCheck {
    private static volatile String processName;

    public static void init(String name) {
        processName = name;
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    private static boolean is(String suffix) {
        String name = processName != null ? processName : getProcessName();
        return name != null && name.equals(HostHelper.getApplication().getPackageName() + suffix);
    }

    public static boolean isUIProcess() {
        return is("");
    }

    public static boolean isWorkerProcess() {
        return is(":worker");
    }

    public static boolean isServiceProcess() {
        return is(":service");
    }

    public static boolean isCrashProcess() {
        return is(":crash");
    }
}
