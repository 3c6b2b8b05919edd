/*
 * Handles the result of one urgent upload started by sendUrgent: success logs the table, and
 * failure logs it and writes the bytes back to the "urgent" cache, from which a later reportCache
 * run uploads them again.
 */
package com.talmetec.sdk.core.report.client;

import com.talmetec.sdk.core.report.callback.UploadCallback;
import com.talmetec.sdk.core.report.util.FileUtils;
import com.talmetec.sdk.core.report.util.Logger2;

final class UrgentUploadCallback implements UploadCallback {
    final UploadCallback callback;
    final String tableName;
    final ReportManager   reportManager;

    UrgentUploadCallback(ReportManager reportManager, String tableName) {
        this.reportManager = reportManager;
        this.tableName = tableName;
        this.callback = null;
    }

    @Override
    public final void onSuccess() {
        Logger2.info("上报数据成功：" + this.tableName);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void onFailure(byte[] data) {
        Logger2.info("上报失败：" + this.tableName);
        if (callback != null) {
            callback.onFailure(data);
        }
        FileUtils.writeCache(reportManager.context, "urgent", tableName, data);
    }
}
