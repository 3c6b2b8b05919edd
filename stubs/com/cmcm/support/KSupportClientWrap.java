// Stand-in for the host's report client (com.cmcm.support): it keeps every report it is given in
// memory (table, data, commit flag), where a run can read it, and prints each through its callback.
package com.cmcm.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KSupportClientWrap {
    public static final class Report {
        public final String table;
        public final String data;
        public final boolean commitNow;
        public final String publicData;

        Report(String table, String data, boolean commitNow, String publicData) {
            this.table = table;
            this.data = data;
            this.commitNow = commitNow;
            this.publicData = publicData;
        }
    }

    private static final List<Report> REPORTS = Collections.synchronizedList(new ArrayList<Report>());

    private ISupportContext context;
    private ISupportCallback callback;

    public void init(ISupportContext context, ISupportCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void report(String data, String table, boolean commitNow) {
        REPORTS.add(new Report(table, data, commitNow, context.getPublicData()));
        callback.onPrintLog(context.getEnv().getClientPrefix() + table + (commitNow ? " (now) " : " ") + data);
    }

    /** Every report this process made, oldest first. */
    public static List<Report> reports() {
        synchronized (REPORTS) {
            return new ArrayList<Report>(REPORTS);
        }
    }

    public static void clearReports() {
        REPORTS.clear();
    }
}
