/*
 * Runnable that starts one automatic cache upload through ReportManager.reportCache unless a run
 * is already in progress, and logs when it starts and how long the call took.
 */
package com.talmetec.sdk.core.report.client;

import com.talmetec.sdk.core.report.util.Logger2;

final class AutoReportChecker implements Runnable {
    final ReportManager reportManager;

    AutoReportChecker(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    @Override
    public final void run() {
        if (!this.reportManager.autoReporting) {
            long now = System.currentTimeMillis();
            Logger2.info("自动线程缓存上报检查:" + now);
            // Set before reportCache so that another post of this task during the run sees the
            // flag and does nothing; AutoReportCallback clears it at the end of the chain.
            this.reportManager.autoReporting = true;
            this.reportManager
                .reportCache(new AutoReportCallback(this));
            Logger2.info("自动线程缓存上报检查所用时间:" + (System.currentTimeMillis() - now));
        }
    }
}
