/*
 * Builds an error report through chained setters that each return this, then report writes one
 * cmgamesdk_error row through ReportLogger.write. Unset text fields go out as empty strings and
 * errorCode as 0.
 */
package com.cmcm.cmgame.report;

/**
 * Reports an error of the SDK, built field by field.
 */
public class ErrorReport {
    private String type = "";
    private String adType = "";
    private String adScene = "";
    private int errorCode;
    private String errorMessage = "";

    /**
     * An ad failed to load.
     */
    public ErrorReport forAdLoad() {
        type = "ad_load";
        return this;
    }

    public ErrorReport forFeedAd() {
        adType = "feed";
        return this;
    }

    public ErrorReport setAdScene(String scene) {
        adScene = scene;
        return this;
    }

    public ErrorReport setErrorCode(int code) {
        errorCode = code;
        return this;
    }

    public ErrorReport setErrorMessage(String message) {
        errorMessage = message;
        return this;
    }

    public void report() {
        // The order of arguments fixes the order of pairs, e.g. forAdLoad().forFeedAd().report()
        // logs "cmgamesdk_error type=ad_load&ad_type=feed&ad_scene=&code=0&message=".
        ReportLogger.write("cmgamesdk_error", "type", type, "ad_type", adType, "ad_scene", adScene,
                "code", errorCode, "message", errorMessage);
    }
}
