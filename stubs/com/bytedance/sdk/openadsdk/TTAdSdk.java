// Stand-in for the ad SDK: a plain ad network on this machine (see TTAdSdk), no outside calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;

/**
 * The ad network: every load is answered on the main thread after the network's latency, with
 * ads made from the slot (code id, count). A run may make the next load fail, answer with the
 * ads it describes, or change the latency.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    static int nextErrorCode;
    static String nextErrorMessage;
    static List<?> nextAds;
    static long latencyMs;
    static AdSlot lastSlot;

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        // Ignores both arguments, unlike the SDK, which takes its app id from the config.
        manager = new TTAdManager();
    }

    /** Null until init. */
    public static synchronized TTAdManager getAdManager() {
        return manager;
    }

    public static synchronized void failNextLoad(int code, String message) {
        nextErrorCode = code;
        nextErrorMessage = message;
    }

    /** The next load answers with these ads (an element may be null). */
    public static synchronized void answerNextLoad(List<?> ads) {
        nextAds = ads;
    }

    public static synchronized void setLatency(long ms) {
        latencyMs = ms;
    }

    /** The slot of the latest load. */
    public static synchronized AdSlot lastSlot() {
        return lastSlot;
    }

    /** Forgets what a run chose for the next load. */
    public static synchronized void reset() {
        nextErrorCode = 0;
        nextAds = null;
        latencyMs = 0;
        lastSlot = null;
    }
}
