/*
 * Runnable that MMAdManager posts to the main thread when init is requested from another thread.
 * Running it calls innerInit with the captured app context.
 */
package com.cm.plugin.lib.d;

import android.content.Context;

class InitRunnable implements Runnable {


    final MMAdManager manager;
    final Context appContext;

    InitRunnable(MMAdManager mmAdManager, Context context) {
        this.manager = mmAdManager;
        this.appContext = context;
    }

    @Override
    public void run() {
        manager.innerInit(appContext);
    }
}
