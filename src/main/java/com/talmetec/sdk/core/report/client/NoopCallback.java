/*
 * DoneCallback whose onComplete does nothing, so it can be passed where a non-null callback is
 * required.
 */
package com.talmetec.sdk.core.report.client;

import com.do_.do_.do_.do_.callback.DoneCallback;

final class NoopCallback implements DoneCallback {
    final ReportManager reportManager;
    NoopCallback(ReportManager reportManager) {this.reportManager = reportManager;}

    @Override
    public final void onComplete() {}
}
