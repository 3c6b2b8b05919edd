/*
 * Tracks how long each activity stays in the foreground and keeps the shared session id in
 * ReportManager up to date. On resume it records createTime and starts a new session if the gap
 * since the last pause is long enough. On pause it records startTime, reports the
 * resumed-to-paused span as event 86 when reporting is enabled, and asks ReportManager to flush
 * cached reports. The two callbacks depend on each other: resume compares against the startTime
 * left by the previous pause, and pause reports the createTime left by the previous resume. All
 * other lifecycle callbacks do nothing.
 */
package com.talmetec.sdk.core.report.client;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import com.stats.sdk.android.core.AppConfig;
import com.stats.sdk.android.core.util.Logger2;
import com.stats.sdk.android.core.util.SessionIds;
import com.stats.sdk.android.core.model.ReportEvent;

/**
 * 对activity生命周期进行管理
 */public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    private long pausedAt;

    @Override
    public final void onActivityResumed(Activity activity) {

        Logger2.info(" onActivityResumed name:" + activity.getLocalClassName());

        ReportManager instance = ReportManager.getInstance();
        {
            Logger2.info("======== onResume name:" + activity.getLocalClassName());
            instance.createTime = System.currentTimeMillis();
            // The gap is measured from the last pause of any activity, since startTime lives on
            // the shared ReportManager. For example, a pause at 100000 ms and a resume at 145000
            // ms give 45000 > 30000, so a new session id replaces the old one, while a 10 s gap
            // keeps the current id.
            if (instance.createTime - instance.startTime > 30 * 1000) {
                instance.sessionId = SessionIds.newSessionId();
                String v = instance.sessionId;
                Logger2.info("setSessionid:" + v);
            }
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Logger2.info(" onActivityPaused name:" + activity.getLocalClassName());
        pausedAt = System.currentTimeMillis();
        {
            ReportManager instance = ReportManager.getInstance();
            String localClassName = activity.getLocalClassName();
            Logger2.info("======== onPause name:" + localClassName);
            instance.startTime = System.currentTimeMillis();
            if (AppConfig.isReportEnabled()) {

                ContentValues values = new ContentValues();
                // These keys match the ones ReportPacker.serializeEvent reads for id 86.
                values.put("resume_time", instance.createTime);
                values.put("pause_time", instance.startTime);
                values.put("activity_name", localClassName);
                ReportEvent reportEvent = new ReportEvent();
                {
                    reportEvent.type = 7;
                    reportEvent.values = values;
                    reportEvent.eventId = "86";
                }
                ReportManager.getInstance().report(reportEvent);
            }

            //尝试检查之前所有的缓存信息
            Logger2.info("onPause 事件尝试检查缓存数据:" + String.valueOf(localClassName));
            // This runs on every pause, whether or not reporting is enabled.
            instance.reportCache(new NoopCallback(instance));
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
