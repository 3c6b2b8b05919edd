/*
 * Receives each serialized event; BaseReport passes its immediate flag as sync.
 */
package com.alterel.cmgame.report;

public interface ReportSink {
    public void report(String eventName, String json, boolean sync);
}
