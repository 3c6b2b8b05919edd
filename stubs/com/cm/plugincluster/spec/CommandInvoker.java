// Stand-in for the host's plug-in framework: one command of a commander.
package com.cm.plugincluster.spec;

public interface CommandInvoker {
    Object invoke(Object... params);
}
