// Stand-in for the host's plug-in framework: a command that takes no arguments.
package com.cm.plugincluster.spec;

public abstract class SimpleCommandInvoker implements CommandInvoker {
    @Override
    public Object invoke(Object... params) {
        return invokeEmptyArgs();
    }

    public abstract Object invokeEmptyArgs();
}
