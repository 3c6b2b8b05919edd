// Stand-in for the host's plug-in framework: a commander, the command ids it answers and their
// invokers.
package com.cm.plugincluster.spec;

import android.util.SparseArray;

public abstract class BaseCommander {
    protected abstract SparseArray<CommandInvoker> buildFancyCommands();

    CommandInvoker find(int cmd) {
        return buildFancyCommands().get(cmd);
    }
}
