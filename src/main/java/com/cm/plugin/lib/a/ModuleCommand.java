/*
 * Command that ignores its arguments and returns a new LibPluginModule on every call; that module
 * is the factory for feed, reward and full-screen ad loaders.
 */
package com.cm.plugin.lib.a;

import com.cm.plugincluster.libplugin.tt.ILibPluginModule;
import com.cm.plugincluster.spec.CommandInvoker;

class ModuleCommand implements CommandInvoker {

    final CommandRegistry registry;


    ModuleCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        return createModule(params);
    }

    public ILibPluginModule createModule(Object... params) {
        return new LibPluginModule();
    }
}
