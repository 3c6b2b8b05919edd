/*
 * Command that ignores its arguments, creates a new SplashAdLoader, starts a splash ad load
 * through loadSplash(), and returns null.
 */
package com.cm.plugin.lib.a;

import com.cm.plugin.lib.tt.SplashAdLoader;
import com.cm.plugincluster.spec.CommandInvoker;

class TtStartCommand implements CommandInvoker {

    final CommandRegistry registry;

    TtStartCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        new SplashAdLoader().loadSplash();
        return null;
    }
}
