/*
 * Returns the Boolean reply to command 2400257, and a null or non-Boolean reply gives false.
 */
package com.cm.plugin.lib.tt;

import com.cm.plugincluster.spec.CommanderManager;

public class AdEnabledChecker {
    public synchronized static boolean isEnabled() {
        Object ret = CommanderManager.invokeCommandExpNull(2400257);
        if (ret != null && ret instanceof Boolean) {
            return (boolean) ret;
        }
        return false;
    }
}
