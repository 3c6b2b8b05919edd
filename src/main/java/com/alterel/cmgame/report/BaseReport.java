/*
 * Builds one analytics event as a JSON object and hands it, serialized, to the report sink held by
 * GameSdkManager. A subclass sets the event name, fills fields with put, then calls send;
 * shouldSend can veto sending.
 */
package com.alterel.cmgame.report;

import com.alterel.cmgame.GameSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseReport {
    protected JSONObject json = null;
    protected boolean immediate = false; // 立即上报，默认为false
    protected String eventName = "";

    public BaseReport() {
        json = new JSONObject();
    }

    public void send() {
        if (json == null || !shouldSend()) {
            return;
        }

        String jsonString = json.toString();

        // If no sink is registered, the event is dropped silently.
        ReportSink rs = GameSdkManager.getReportListener();
        if(rs != null) {
            rs.report(eventName, jsonString, immediate);
        }
    }

    protected void put(String key, Object obj) {
        // A null key or value is skipped, so that field is left out of the event rather than
        // stored as null.
        if (json == null || null == obj || key == null) {
            return;
        }

        try {
            json.put(key, obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * 有时，可能满足某些条件才需要发，默认为都需要发
     */
    protected boolean shouldSend() {
        return true;
    }

}
