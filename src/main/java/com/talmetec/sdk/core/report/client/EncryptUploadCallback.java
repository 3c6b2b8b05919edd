/*
 * Handles the upload result for one encrypted event: success only logs, while failure writes the
 * same encrypted bytes back to the "encrypt" cache under the event's table, and CacheFlushCallback
 * uploads them on a later reportCache run.
 */
package com.talmetec.sdk.core.report.client;

import com.talmetec.sdk.core.report.util.FileUtils;
import com.talmetec.sdk.core.report.util.Logger2;

final class EncryptUploadCallback implements com.talmetec.sdk.core.report.callback.UploadCallback {
    final ReportManager   reportManager;
    final String tableName;

    EncryptUploadCallback(ReportManager reportManager, String tableName) {
        this.reportManager = reportManager;
        this.tableName = tableName;
    }

    @Override
    public final void onSuccess() {
        Logger2.info("上报加密数据成功：" + this.tableName);
    }

    @Override
    public final void onFailure(byte[] data) {
        FileUtils.writeCache(reportManager.context, "encrypt", this.tableName, data);
        Logger2.info("上报加密数据失败：" + this.tableName);
    }
}
