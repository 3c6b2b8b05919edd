/*
 * Runnable that, in the worker or UI process with TT video enabled, first calls
 * FeedAdLoader.getAdManager and then LibApplication.initCmGameBox. Any Exception or Error is
 * printed and swallowed.
 */
package com.cm.plugin.lib;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.cm.plugin.lib.tt.AdConfigHelper;
import com.cm.plugin.lib.tt.FeedAdLoader;

final class DelayedInitTask implements Runnable {
    @Override
    public void run() {
        try {
            if ((RuntimeCheck.isWorkerProcess() || RuntimeCheck.isUIProcess()) && AdConfigHelper.isTtVideoEnabled()) {
                FeedAdLoader.getAdManager();
            }
            LibApplication.initCmGameBox();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
