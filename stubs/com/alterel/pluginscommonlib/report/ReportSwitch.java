// Stand-in for the host's common library: the host's global report switch.
package com.alterel.pluginscommonlib.report;

public class ReportSwitch {
    private static volatile boolean enabled = true;

    public static boolean isReportEnabled() {
        return enabled;
    }

    public static void setReportEnabled(boolean on) {
        enabled = on;
    }
}
