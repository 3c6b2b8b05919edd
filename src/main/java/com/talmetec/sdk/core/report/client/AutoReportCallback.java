/*
 * Ends an automatic cache-report run by clearing the manager's autoReporting flag, so the next
 * scheduled check can start a new run.
 */
package com.talmetec.sdk.core.report.client;

import com.do_.do_.do_.do_.callback.DoneCallback;
import com.talmetec.sdk.core.report.util.Logger2;

final class AutoReportCallback implements DoneCallback {
    final AutoReportChecker checker;
    
    AutoReportCallback(AutoReportChecker checker) {
        this.checker = checker;
    }

    @Override
    public final void onComplete() {
        Logger2.info("完成自动上报");
        checker.reportManager.autoReporting = false;
    }
}
