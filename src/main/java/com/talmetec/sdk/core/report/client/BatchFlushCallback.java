/*
 * Third link of the reportCache chain: once the "encrypt" cache upload completes, it flushes the
 * batch cache and passes on the caller's original callback.
 */
package com.talmetec.sdk.core.report.client;

import com.do_.do_.do_.do_.callback.DoneCallback;

final class BatchFlushCallback implements DoneCallback {
    final CacheFlushCallback parent;

    BatchFlushCallback(CacheFlushCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        parent.reportManager.flushCache(parent.callback);
    }
}
