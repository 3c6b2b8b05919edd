package com.cmcm.cmgame.report;

import android.util.Log;

/**
 * Reports a failed account request: which request (1 guest login, 2 token refresh, 4 auth login),
 * what went wrong (1 failed, 2 empty data, 3 abnormal) and a message. The build has no report
 * client to hand rows to, so each row goes to the log.
 */
public class ReportLogger {
    static final String TAG = "gamesdk_report";

    public void report(int request, int code, String message) {
        write("cmgamesdk_request", "request", request, "code", code, "message", message);
    }

    /**
     * Writes one row of the table as name=value pairs.
     */
    static void write(String table, Object... namesAndValues) {
        StringBuilder row = new StringBuilder(table);
        // Items come in name, value pairs, and an odd last item without a value is dropped.
        // Example: ("t", "a", 1, "b", 2) gives "t a=1&b=2".
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            row.append(i == 0 ? ' ' : '&').append(namesAndValues[i]).append('=').append(namesAndValues[i + 1]);
        }
        Log.i(TAG, row.toString());
    }
}
