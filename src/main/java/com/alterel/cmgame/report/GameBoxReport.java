/*
 * Each report call sends one event named cm_cn_baoqu_game with action 2, the launch source, the
 * game id and the current network type.
 */
package com.alterel.cmgame.report;

import com.alterel.hpsharelib.kinfocreporter.KInfocCommon;
import com.alterel.pluginscommonlib.PluginContext;

public class GameBoxReport extends BaseReport {

    public GameBoxReport() {
        super();
        setEventName("cm_cn_baoqu_game");
    }

    public static void report(int fromSource, String gameId) {
        GameBoxReport report = new GameBoxReport();
        report.put("action", (byte) 2);
        report.put("source", fromSource);
        report.put("game", gameId);
        report.put("network", KInfocCommon.getNetworkType(PluginContext.getContext()));
        report.send();
    }
}
