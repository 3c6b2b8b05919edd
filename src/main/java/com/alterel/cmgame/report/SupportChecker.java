/*
 * Gates SDK setup in GameSdkManager; as written it always reports support.
 */
package com.alterel.cmgame.report;

public class SupportChecker {
    public static boolean isSupported() {
        return  true;
    }
}
