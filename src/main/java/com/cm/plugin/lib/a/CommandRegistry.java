/*
 * Builds the table that maps integer command ids to their invoker objects for the BaseCommander
 * base class. The table is created on the first call and reused afterwards, and each invoker gets
 * a back reference to this registry.
 */
package com.cm.plugin.lib.a;

import android.util.SparseArray;

import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;

public class CommandRegistry extends BaseCommander {

    private SparseArray<CommandInvoker> commands = null;

    @Override
    protected synchronized SparseArray<CommandInvoker> buildFancyCommands() {
        if (commands == null) {
            commands = new SparseArray<>(1);
            commands.put(2408449, new ModuleCommand(this));
            commands.put(2408450, new VersionCommand(this));
            commands.put(2408452,
                    new AdManagerCommand(this));
            commands.put(2408453,
                    new EmptyArgsCommand(this));
            commands.put(2408454, new GoogleAdCommand(this));
            commands.put(2408455, new BannerShowCommand(this));
            commands.put(2408456, new TtSettingCommand(this));
            commands.put(2408458, new TtStartCommand(this));
            commands.put(2408459, new GameBoxFragmentCommand(this));

        }
        return commands;
    }
}
