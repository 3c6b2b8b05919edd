package com.cm.plugin.lib.d;

import android.content.Context;

class InitRunnable implements Runnable {


    final MMAdManager outer;
    final Context appContext;

    InitRunnable(MMAdManager mmAdManager, Context context) {
        this.outer = mmAdManager;
        this.appContext = context;
    }

    @Override
    public void run() {
        // Runs on the main thread via mainHandler. innerInit itself ignores repeat calls.
        outer.innerInit(appContext);
    }
}
