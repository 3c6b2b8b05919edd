package com.cmcm.cmgame.report;

/**
 * Reports what the player did in the quit dialog (1 shown, 2 recommended game started, 3 quit,
 * 4 cancel) in its style (mode 1 or 2).
 */
public class ReportEvent {
    public void report(byte action, byte mode, String name) {
        // action and mode are written as numbers, e.g. "cmgamesdk_quit_dialog
        // action=3&mode=1&name=...".
        ReportLogger.write("cmgamesdk_quit_dialog", "action", action, "mode", mode, "name", name);
    }
}
