/*
 * Collects string fields for one table and hands them to SupportWrapper.reportMap on commit.
 * putValue skips null values and turns '&' into '_' because SupportWrapper joins fields into a
 * key=value&key=value string. commit() adds uptime2 when it is missing.
 */
package com.cm.plugin.lib.report.support;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.pluginscommonlib.CommonLibEnv;

import java.util.HashMap;
import java.util.Map;

public class ReportBase {
    /**
     * Read once per record at construction.
     */
    private final boolean debug = CommonLibEnv.isDebug();

    private String tableName;
    /**
     * Only enableCommit sets this, and commit() forwards it as the commitNow argument.
     */
    private boolean committed = false;

    private Map<String, String> data = new HashMap<String, String>();

    public ReportBase(String tableName) {
        this.tableName = tableName;
    }

    protected void logDebug(String text) {
        if (debug) {
            Log.d(tableName != null ? tableName : "SupportReportBase",
                    String.format("[%s] --> %s", tableName, text));
        }
    }

    public void enableCommit() {
        this.committed = true;
    }

    public void putValue(String key, String value) {
        if (value == null) {
            return;
        }

        // Only values are rewritten, so "a&b" becomes "a_b", while a key holding '&' is stored
        // unchanged.
        value = (!TextUtils.isEmpty(value)) ? value.replace("&", "_") : value;

        data.put(key, value);

        if (debug) {
            logDebug(String.format("SET I: %s='%s'", key, value));
        }
    }

    public final void commit() {
        if (TextUtils.isEmpty(tableName) || data.isEmpty()) {
            throw new RuntimeException("tableName is empty or data is empty");
        }

        // A caller's non-empty uptime2 is kept; otherwise seconds since the epoch are used, e.g.
        // 1700000000123 ms becomes "1700000000".
        if (TextUtils.isEmpty(data.get("uptime2"))) {
            long uptime2 = System.currentTimeMillis() / 1000;
            data.put("uptime2", String.valueOf(uptime2));
        }

        SupportWrapper.reportMap(tableName, data, committed);
    }
}
