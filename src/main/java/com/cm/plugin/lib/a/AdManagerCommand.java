/*
 * Command that ignores its arguments and returns the shared MMAdManager singleton, so every
 * invocation hands back the same manager instance.
 */
package com.cm.plugin.lib.a;

import com.cm.plugin.lib.d.MMAdManager;
import com.cm.plugincluster.libplugin.mm.IMMAdManager;
import com.cm.plugincluster.spec.CommandInvoker;

class AdManagerCommand implements CommandInvoker {

    final CommandRegistry registry;

    AdManagerCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object[] params) {
        return createAdManager(params);
    }

    public IMMAdManager createAdManager(Object... params) {
        return MMAdManager.getInstance();
    }
}
