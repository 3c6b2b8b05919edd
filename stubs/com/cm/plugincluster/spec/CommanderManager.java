// Stand-in for the host's plug-in framework: the commander registry. A command id reaches the
// invoker of whichever registered commander (the plug-in's or the host's) answers it.
package com.cm.plugincluster.spec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommanderManager {
    private static final Map<Integer, BaseCommander> COMMANDERS = new ConcurrentHashMap<>();

    public static void putCommander(int commanderId, BaseCommander commander) {
        COMMANDERS.put(commanderId, commander);
    }

    public static BaseCommander getCommander(int commanderId) {
        return COMMANDERS.get(commanderId);
    }

    /** Returns defaultValue when no commander answers cmd or its invoker throws. */
    public static Object invokeCommand(int cmd, Object defaultValue, Object... params) {
        for (BaseCommander commander : COMMANDERS.values()) {
            CommandInvoker invoker = commander.find(cmd);
            if (invoker != null) {
                try {
                    return invoker.invoke(params);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public static Object invokeCommandExpNull(int cmd, Object... params) {
        return invokeCommand(cmd, null, params);
    }
}
