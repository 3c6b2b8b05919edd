/*
 * Runnable that posts a payload to the uploader's "/c/v2/" path through
 * ReportUploader.postPayload, which reports the outcome to the given callback.
 */
package com.do_.do_.do_.do_.upload;

import com.do_.do_.do_.do_.callback.UploadCallback;

public final class HttpPostTask implements Runnable {
    final ReportUploader uploader;
    final byte[] payload;
    final UploadCallback callback;

    public HttpPostTask(ReportUploader uploader, byte[] payload, UploadCallback callback) {
        this.uploader = uploader;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReportUploader.postPayload(uploader.baseUrl + "/c/v2/", payload, callback);
    }
}
