/*
 * Turns a flat JSON object into a ReportRecord and commits it, one field per top-level key. Empty
 * table names, empty strings, empty objects and unparseable JSON are all dropped without a report,
 * so commit() only runs when there is at least one field.
 */
package com.cm.plugin.lib.report;

import android.text.TextUtils;

import com.alterel.cmgame.report.ReportSink;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonReporter implements ReportSink {

    @Override
    public void report(String tableName, String jsonData, boolean commitNow) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(jsonData)) {
            return;
        }

        // The record's constructor turns on its commit flag when commitNow is true.
        ReportRecord r = new ReportRecord(tableName, commitNow);

        try {
            JSONObject obj = new JSONObject(jsonData);
            // An empty object has nothing to send, and commit() would throw on empty data.
            if (obj.length() == 0) {
                return;
            }
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Non-string values are stored as their text, so {"a":1,"b":[2]} gives a="1" and
                // b="[2]".
                String value = String.valueOf(obj.get(key));
                r.putValue(key, value);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON leaves nothing to send.
            return;
        }

        r.commit();
    }
}
