/*
 * Broadcast receiver tied to the report manager: a connectivity change schedules an automatic
 * cache upload 20 seconds later, and a locale change reloads the common fields in ReportPacker.
 */
package com.talmetec.sdk.core.report.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talmetec.sdk.core.report.util.Logger2;

final class NetworkLocaleReceiver extends BroadcastReceiver {
    final ReportManager reportManager;

    NetworkLocaleReceiver(ReportManager reportManager) {
        super();
        this.reportManager = reportManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                if (reportManager.handler != null) {
                    // Every connectivity broadcast can post another check; extra posts do no harm
                    // because AutoReportChecker does nothing while a run is in progress. While
                    // handler is null, nothing is scheduled.
                    if (!reportManager.autoReporting)
                        reportManager.handler.postDelayed(reportManager.autoCheckTask, 20000);
                }
            } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                Logger2.info("本地环境发生变化");
                ReportPacker.getInstance().loadCommonFields();
            }
        }
    }
}
