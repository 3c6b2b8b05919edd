/*
 * Close listener that calls FeedAdLoader.getAdManager when the close callback fires, only if
 * AdConfigHelper reports TT video enabled.
 */
package com.cm.plugin.lib;

import com.alterel.cmgame.report.CloseListener;
import com.cm.plugin.lib.tt.AdConfigHelper;
import com.cm.plugin.lib.tt.FeedAdLoader;

final class TtSdkInitializer implements CloseListener {
    @Override
    public void onClose() {
        if (AdConfigHelper.isTtVideoEnabled()) {
            FeedAdLoader.getAdManager();
        }
    }
}
