/*
 * Callback that GameSdkManager.close invokes to notify a registered party.
 */
package com.alterel.cmgame.report;

public interface CloseListener {
    void onClose();
}
