/*
 * Holds one shared DefaultEnvironment, created at class load and returned to
 * ContextProvider.getEnv.
 */
package com.cm.plugin.lib.report.support;

import com.cmcm.support.KSupportEnv;

public class EnvHolder {
    private static KSupportEnv.Environment environment = new DefaultEnvironment();

    public static KSupportEnv.Environment getEnvironment() {
        return environment;
    }
}
