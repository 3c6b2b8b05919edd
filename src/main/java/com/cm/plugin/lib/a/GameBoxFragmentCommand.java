/*
 * Command that ignores its arguments and builds a new CMGameBoxFragment on each call, so callers
 * never share a fragment instance.
 */
package com.cm.plugin.lib.a;

import com.alterel.cmgame.ui.CMGameBoxFragment;
import com.cm.plugincluster.spec.CommandInvoker;

class GameBoxFragmentCommand implements CommandInvoker {

    final CommandRegistry registry;

    GameBoxFragmentCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        return new CMGameBoxFragment();
    }
}
