/*
 * Command whose empty-argument form returns the object from Logger2.get(), giving callers access
 * to that logger.
 */
package com.cm.plugin.lib.a;

import com.alterel.pluginscommonlib.Logger2;
import com.cm.plugincluster.spec.SimpleCommandInvoker;

class EmptyArgsCommand extends SimpleCommandInvoker {

    final CommandRegistry registry;
    EmptyArgsCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invokeEmptyArgs() {
        return Logger2.get();
    }
}
