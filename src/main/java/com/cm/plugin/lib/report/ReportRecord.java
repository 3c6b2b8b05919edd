/*
 * A ReportBase for one table, where commitNow true sets the flag that commit() passes on.
 */
package com.cm.plugin.lib.report;

import com.cm.plugin.lib.report.support.ReportBase;

public class ReportRecord extends ReportBase {
    public ReportRecord(String tableName, boolean commitNow) {
        super(tableName);

        if (commitNow) {
            enableCommit();
        }
    }
}
