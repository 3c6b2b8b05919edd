/*
 * Command that ignores its arguments and returns a fixed version string held in a constant.
 */
package com.cm.plugin.lib.a;

import com.cm.plugincluster.spec.CommandInvoker;

class VersionCommand implements CommandInvoker {

    private static final String VERSION = "10011920081110";

    final CommandRegistry registry;

    VersionCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        return VERSION;
    }
}
