/*
 * Second link of the reportCache chain: after the "urgent" cache upload completes, it uploads
 * whatever is cached under "encrypt" and chains BatchFlushCallback, so the batch cache goes next
 * and the caller's callback runs last.
 */
package com.talmetec.sdk.core.report.client;

import com.do_.do_.do_.do_.callback.DoneCallback;
import com.talmetec.sdk.core.report.util.FileUtils;
import com.do_.do_.do_.do_.upload.ReportUploader;

final class CacheFlushCallback implements DoneCallback {
    final ReportManager    reportManager;
    final ReportUploader   batchSender;
    /**
     * The caller's callback, passed unchanged to flushCache through BatchFlushCallback.
     */
    final DoneCallback callback;

    CacheFlushCallback(ReportManager reportManager, ReportUploader activeReportSender,
                              DoneCallback callback) {
        this.reportManager = reportManager;
        this.batchSender = activeReportSender;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        batchSender.upload(FileUtils.readCache(reportManager.context, "encrypt"),
                new BatchFlushCallback(this));
    }
}
