/*
 * Lazily creates a single wrapper that registers the plugin and initialises a KSupportClientWrap
 * with a ContextProvider and LogCallback, then forwards reports to it. report() calls init with
 * CommonLibEnv's context each time, so callers need no separate init call. reportMap flattens a
 * map into a key=value string joined by '&'. doReport drops a report when the report switch is off
 * or when the table or data is empty.
 */
package com.cm.plugin.lib.report.support;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.pluginscommonlib.CommonLibEnv;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.support.ISupportCallback;
import com.cmcm.support.KSupportClientWrap;

import java.util.Map;

public class SupportWrapper {
    static final String TAG = SupportWrapper.class.getSimpleName();
    /**
     * Created once under the class lock in init, and later init calls ignore their context.
     */
    private static SupportWrapper instance = null;

    /**
     * Optional log receiver read by LogCallback, and null means support log lines are discarded.
     */
    static ISupportCallback callback = null;
    private static ISupportCallback defaultCallback = new LogCallback();

    private KSupportClientWrap client = null;

    private boolean debug = CommonLibEnv.isDebug();

    private SupportWrapper(Context context) {
        if (context == null) {
            // The exception leaves instance null, so the next report tries construction again.
            throw new RuntimeException("Invalid Context for SupportWrapper");
        }

        registerPlugin();

        client = new KSupportClientWrap();
        client.init(new ContextProvider(this, context), defaultCallback);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SupportWrapper(context);
        }
    }

    public static void report(String tableName, String data, boolean commitNow) {
        init(CommonLibEnv.getContext());
        if (instance != null) {
            instance.doReport(tableName, data, commitNow);
        }
        else {
            throw new RuntimeException("Uninitialized SupportWrapper");
        }
    }

    public static void reportMap(String tableName, Map<String, String> data, boolean commitNow) {
        report(tableName, mapToQuery(data), commitNow);
    }

    private static String mapToQuery(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> item : map.entrySet()) {
            // Pairs follow the map's iteration order, which a HashMap does not fix, e.g. {a=1,
            // b=2} builds "a=1&b=2&" or "b=2&a=1&".
            builder.append(item.getKey()).append("=").append(item.getValue()).append("&");
        }
        // Strips the trailing '&'. An empty map yields "", which doReport rejects as invalid data.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private static void registerPlugin() {
        CommanderManager.invokeCommand(1048609, null,
                new Object[] {"com.cm.plugin.lib"});
    }

    private void doReport(String tableName, String data, boolean commitNow) {
        if (!com.alterel.pluginscommonlib.report.ReportSwitch.isReportEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(tableName)) {
            if (debug) {
                Log.e(SupportWrapper.TAG, "Invalid tableName");
            }
            return;
        }

        if (TextUtils.isEmpty(data)) {
            if (debug) {
                Log.e(SupportWrapper.TAG, "Invalid data");
            }
            return;
        }

        // The client takes the data first and the table name second.
        client.report(data, tableName, commitNow);
    }
}
