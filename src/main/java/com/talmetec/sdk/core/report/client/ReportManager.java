/*
 * Process-wide entry point for reporting: report() queues events for ReportDispatcher, which
 * routes them back to sendUrgent or sendBatch, and reportCache uploads the cached data in a fixed
 * chain. Data is uploaded at once only when the state is OPEN and the network allows; otherwise it
 * lands in the "urgent", "batch" or "encrypt" cache for later. Counters and timestamps throttle
 * both batch flushes and cache uploads. Context, handler and table names are public fields set
 * from outside this class, and several methods skip their work while context is null.
 */
package com.talmetec.sdk.core.report.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import com.do_.do_.do_.do_.callback.DoneCallback;
import com.talmetec.sdk.core.report.util.FileUtils;
import com.talmetec.sdk.core.report.util.KeyedMap;
import com.talmetec.sdk.core.report.util.Logger2;
import com.talmetec.sdk.core.report.util.NetworkUtils;
import com.talmetec.sdk.core.report.util.PrefsHelper;
import com.talmetec.sdk.core.report.util.SessionIds;
import com.talmetec.sdk.core.report.model.FieldDef;
import com.talmetec.sdk.core.report.model.ReportEvent;
import com.talmetec.sdk.core.report.model.ReportState;
import com.do_.do_.do_.do_.upload.HttpPostTask;
import com.do_.do_.do_.do_.upload.ReportUploader;

import java.io.InputStream;

public class ReportManager {

    private static volatile ReportManager instance = null;
    /**
     * Consumed once by ReportDispatcher's first successful setup, then closed and set to null.
     */
    public InputStream datStream;
    public volatile Context         context;
    public           String activeTable;
    public           String sessionTable;

    /**
     * 上报开关，启动时默认开
     */
    public boolean reportEnabled  = true;
    /**
     * When true, ReportDispatcher stamps uptime2 on every event; when false, only types 2 and 3
     * get it.
     */
    public boolean uptime2Enabled = false;
    /**
     * 上报状态
     */
    public ReportState reportState = ReportState.OPEN;

    /**
     * 上报事件消费队列
     */
    private final EventQueue<ReportEvent> queue;

    /**
     * 网络或者本地化语言修改通知
     */
    public           BroadcastReceiver  networkReceiver = new NetworkLocaleReceiver(this);
    /**
     * Used by NetworkLocaleReceiver to post autoCheckTask; while it is null, connectivity changes
     * schedule nothing.
     */
    public           Handler            handler;
    /**
     * Field definitions loaded by ReportDispatcher and also handed to ReportPacker; null until
     * that load runs.
     */
    KeyedMap<String, FieldDef> cacheMap;
    /**
     * 补报线程
     */
    Runnable autoCheckTask = new AutoReportChecker(this);
    /**
     * True while a reportCache run started by AutoReportChecker is in flight.
     */
    boolean  autoReporting = false;


    /**
     * Events written to the batch cache since the last flush.
     */
    private int  batchCount;
    /**
     * 是否已经主动准备表格字段
     */
    boolean datLoaded = false;
    /**
     * Starts at zero, so the first sendBatch in OPEN state flushes at once, because now minus 0
     * exceeds ten minutes.
     */
    private long lastBatchTime;
    /**
     * Throttle times for reportCache: a cache upload at most every 10 minutes and the active check
     * every 6 hours.
     */
    private long lastCacheCheck;
    private long lastActiveCheck;
    long createTime = System.currentTimeMillis();
    long startTime  = System.currentTimeMillis();
    public  String sessionId   = SessionIds.create();

    /**
     * Double-checked lazy init; instance is volatile, so no thread sees a half-built manager.
     */
    public static ReportManager getInstance() {
        if (instance == null)
            synchronized (ReportManager.class) {
                if (instance == null)
                    instance = new ReportManager();
            }
        return instance;
    }

    private ReportManager() {
        EventQueue.QueueConfig<ReportEvent> configs = new EventQueue.QueueConfig<>();
        configs.listener = new ReportDispatcher(this);
        this.queue = new EventQueue<>(configs, (byte) 0);
    }

    /**
     * Returns at once; serialization and sending happen on the queue's drainer thread, and null
     * events are ignored.
     */
    public final void report(ReportEvent event) {
        this.queue.enqueue(event);
    }

    /**
     * Network state and SAVE_ONLY decide between posting now on the uploader's executor and
     * writing to the "urgent" cache, where reportCache picks the data up later.
     */
    final void sendUrgent(String table, byte[] data) {
        if (reportState == ReportState.CLOSED)
            Logger2.info("上报被关闭");
        else if (data == null)
            Logger2.warn(table + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
        else {
            if (!NetworkUtils.isNetworkAvailable(context) || reportState == ReportState.SAVE_ONLY) {
                FileUtils.writeCache(context, "urgent", table, data);
            } else {
                ReportUploader uploader = ReportUploader.getInstance();
                UrgentUploadCallback callback = new UrgentUploadCallback(this, table);
                uploader.executor.execute(new HttpPostTask(uploader, data, callback));
            }
        }
    }

    /**
     * Every batch event is written to the cache first, even when no flush follows.
     */
    final void sendBatch(String table, byte[] data) {
        if (reportState == ReportState.CLOSED) {
            Logger2.info("上报被关闭");
        } else {
            FileUtils.writeCache(context, "batch", table, data);
            if (reportState == ReportState.OPEN && reportEnabled) {
                long now = System.currentTimeMillis();
                // Trace: after a flush batchCount is 1 (reset, then incremented), so the next
                // flush comes on the 50th call after it, or sooner once 600,000 ms (10 minutes)
                // have passed.
                if (batchCount >= 50 || now - lastBatchTime > 600000) {
                    flushCache(null);
                    batchCount = 0;
                    lastBatchTime = now;
                }
                batchCount++;
            }
        }
    }

    /**
     * Batch data goes out only on Wi-Fi; otherwise it stays cached and the callback, if there is
     * one, completes at once. A null callback is allowed here.
     */
    final void flushCache(DoneCallback callback) {
        if (!NetworkUtils.isWifi(context)) {
            if (callback != null)
                callback.onComplete();
        } else {
            ReportUploader.getInstance().upload(FileUtils.readCache(context, "batch"), callback);
        }
    }

    /**
     * The callback must not be null: every path calls onComplete on it, either directly or at the
     * end of the upload chain, which runs the urgent cache, then the "encrypt" cache, then the
     * batch cache through flushCache.
     */
    public final void reportCache(DoneCallback callback) {
        if (this.context == null) {
            Logger2.warn("reportCacheData error , context is null ");
            callback.onComplete();
        } else if (reportEnabled && this.reportState != ReportState.CLOSED) {
            long now = System.currentTimeMillis();
            // 6 * 3600000 ms is 6 hours; the stored sactive_report_time keeps the interval across
            // restarts, while lastActiveCheck only avoids reading it again too often.
            if (now - lastActiveCheck > 6 * 3600000) {
                final long sactive_report_time = PrefsHelper.getLong("sactive_report_time");
                // On -1 the run ends before lastActiveCheck is updated, so each call reads the
                // preference again, and no cache upload or active event happens until it holds
                // another value.
                if (sactive_report_time == -1) {
                    callback.onComplete();
                    return;
                }
                if (now - sactive_report_time > 6 * 3600000) {
                    PrefsHelper.putLong("sactive_report_time", now);
                    ReportEvent event = new ReportEvent();
                    event.type = 3;
                    // Queues a type 3 event with no table or values; ReportDispatcher turns it
                    // into the activeTable and id 83 records.
                    report(event);
                    Logger2.info("产生服务活跃数据");
                }
                lastActiveCheck = now;
            }
            // A cache upload needs the OPEN state (not SAVE_ONLY), 10 minutes since the last one
            // and an available network.
            if (this.reportState == ReportState.OPEN && now - lastCacheCheck > 600000 && NetworkUtils.isNetworkAvailable(context)) {
                Logger2.info("符合缓存上报条件");
                // Stamped before the upload, so even a failed upload waits 10 minutes before the
                // next try.
                lastCacheCheck = now;
                ReportUploader sender = ReportUploader.getInstance();
                sender.upload(FileUtils.readCache(context, "urgent"),
                        new CacheFlushCallback(this, sender, callback));
            } else {
                Logger2.info("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
                callback.onComplete();
            }
        } else {
            Logger2.info("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            callback.onComplete();
        }
    }
}
