/*
 * Passes support-client log lines to SupportWrapper.callback and mirrors them to Log.e under
 * SupportWrapper's tag.
 */
package com.cm.plugin.lib.report.support;

import android.util.Log;

import com.cmcm.support.ISupportCallback;

final class LogCallback implements ISupportCallback {

    @Override
    public void onPrintLog(String log) {

        // While no callback is set, log lines are dropped entirely, including the Log.e copy.
        if (SupportWrapper.callback != null) {
            SupportWrapper.callback.onPrintLog(log);
            Log.e(SupportWrapper.TAG, log);
        }
    }
}
