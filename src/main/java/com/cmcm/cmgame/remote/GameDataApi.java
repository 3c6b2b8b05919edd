/*
 * Queues the SDK's game-data requests on TaskExecutor: game info, classify tabs, ad config, quit
 * recommendations and two kinds of report. URLs are built once at class initialization, either
 * from the base URL or, for reports, from a test or production host picked by
 * AppHelper.isTestEnv(). Every method returns immediately; results arrive through the caches and
 * broadcasts that the tasks update.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.TaskExecutor;

public class GameDataApi {
    static final String gameInfoUrl = AppHelper.getBaseUrl() + "/xyx_sdk/config/get_game_info";
    static final String styleTabsUrl = AppHelper.getBaseUrl() + "/xyx_sdk/config/get_style3_tabs";
    private static final String supportUrl = AppHelper.getBaseUrl() + "/xyx_sdk/config/support";

    /**
     * The host is chosen at class load, so a later change to the test flag does not affect it.
     */
    static final String gameTimeReportUrl = (AppHelper.isTestEnv() ?
            "http://report-test.example" :
            "https://report.example")
            + "/xyxjili/gametime_report";
    static final String gameDataReportUrl = (AppHelper.isTestEnv() ?
            "http://report-test.example" :
            "https://report.example")
            + "/xyxjili/gamedata/report";

    public static void fetchGameInfo() {
        // Queues nothing unless the URL has an http or https scheme.
        if (TextUtils.isEmpty(gameInfoUrl)
                || !(gameInfoUrl.startsWith("http:") || gameInfoUrl.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameData error and url: " + gameInfoUrl);
            return;
        }

        TaskExecutor.execute(new GameInfoTask());
    }

    public static void fetchClassifyTabs() {
        if (TextUtils.isEmpty(styleTabsUrl)
                || !(styleTabsUrl.startsWith("http:") || styleTabsUrl.startsWith("https:"))) {
            Log.i("gamesdk_GameData", "getGameClassifyData error and url: " + styleTabsUrl);
            return;
        }

        TaskExecutor.execute(new ClassifyTabsTask());
    }

    /**
     * With miniSdk set, the default config path is used and gameId is ignored; otherwise gameId
     * becomes the path segment before the file name.
     */
    public static void fetchAdConfig(String gameId, boolean miniSdk) {
        String url;
        if (miniSdk) {
            url = "https://config.example/gamesdk/default/cmgamesdk_ad_config.json";
        } else {
            url = "https://config.example/gamesdk/" + gameId + "/cmgamesdk_ad_config.json";
        }

        TaskExecutor.execute(new AdConfigTask(url));
    }

    public static void fetchQuitRecommend(String gameId, boolean miniSdk) {
        String url;
        if (miniSdk) {
            url = "https://config.example/gamesdk/default/cmgamesdk_quit_recommend_info.json";
        } else {
            url = "https://config.example/gamesdk/" + gameId
                    + "/cmgamesdk_quit_recommend_info.json";
        }

        TaskExecutor.execute(new QuitRecommendTask(url));
    }

    public static void reportPlayTime(String gameId, int gameTime) {
        TaskExecutor.execute(new ReportPlayTimeTask(gameId, gameTime));
    }

    public static void reportGameData(String gameId, String featureId) {
        // Game-data reports are queued only when AppHelper enables them; reportPlayTime has no
        // such check.
        if (AppHelper.isGameDataReportEnabled()) {
            TaskExecutor.execute(new PlayTimeReportTask(gameId, featureId));
        }
    }
}
