/*
 * Settles one cached file after a single-payload upload. On success the file is deleted; on
 * failure it is passed to FileUtils.onUploadFailed. Both outcomes are logged with the file name.
 */
package com.do_.do_.do_.do_.upload;

import com.do_.do_.do_.do_.callback.UploadCallback;
import com.report.agent.sdk.core.util.FileUtils;
import com.report.agent.sdk.core.util.Logger2;

import java.io.File;

final class CacheFileCallback implements UploadCallback {
    final ReportUploader uploader;
    final File cacheFile;

    CacheFileCallback(ReportUploader uploader, File cacheFile) {
        this.uploader = uploader;
        this.cacheFile = cacheFile;
    }

    @Override
    public final void onSuccess() {
        // The delete result is only logged, so if the delete fails the file stays in its
        // directory.
        boolean del = cacheFile.delete();
        Logger2.debug("上报缓存加密数据：" + cacheFile.getName() + "成功，删除：" + del);
    }

    @Override
    public final void onFailure(byte[] data) {
        FileUtils.onUploadFailed(cacheFile);
        Logger2.debug("上报缓存加密数据：" + cacheFile.getName() + "失败");
    }
}
