// Stand-in for the host's common library: the host's logger, which the plug-in hands out.
package com.alterel.pluginscommonlib;

public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    public static Logger2 get() {
        return INSTANCE;
    }
}
