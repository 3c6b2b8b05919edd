/*
 * Tests the game-data fetches and reports against the server process that the class rule runs.
 * listen counts the local broadcasts that announce fetched game info and classify tabs. A second
 * fetch of the same data must log that it equals the local copy and send no broadcast. Results are
 * checked both in the in-memory cache and in files in the app's cache directory. Every check is
 * awaited because fetches finish off the main thread.
 */
package com.cmcm.cmgame.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
    @ClassRule
    public static final TestSdk.Server SERVER = new TestSdk.Server();
    /**
     * Actions of the received broadcasts, in order of arrival.
     */
    private final List<String> broadcasts = new ArrayList<>();

    private void listen(String action) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(action));
    }

    /** Waits until the SDK's cache file holds text. */
    private static void awaitCacheFile(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Checks that the file exists before reading it, because it is written in the background
        // and may not be there yet.
        TestSdk.await(() -> file.exists()
                && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains(text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startFetchesGameInfoOnceForSameData() throws Exception {
        listen("action_game_info_update");
        TestSdk.start();
        // Idles inside the loop because LocalBroadcastManager delivers through the main looper,
        // which only runs here when drained.
        TestSdk.await(() -> {
            idle();
            return broadcasts.size() == 1;
        });
        GameInfo game = GameInfoCache.getGameInfo("snake");
        assertEquals("Snake", game.getName());
        // Expects the play url under the base url that TestSdk.start configures.
        assertEquals("https://game-host.example/play/snake", game.getGameUrl());
        awaitCacheFile("cmgamenetinfo.json", "\"game_id\":\"sudoku\"");

        // The server returns the same data again, so only the log line appears and the broadcast
        // count stays at one.
        GameDataApi.fetchGameInfo();
        TestSdk.await(() -> TestSdk.logs("gamesdk_GameData").contains("getGameData success and net data is equal to local data"));
        idle();
        // Drains the looper once more so a late broadcast would be counted before the check.
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void classifyTabsFetchedOnceForSameData() throws Exception {
        listen("action_game_classify_tabs_info_update");
        TestSdk.start();
        GameDataApi.fetchClassifyTabs();
        TestSdk.await(() -> {
            idle();
            return broadcasts.size() == 1;
        });
        GameDataApi.fetchClassifyTabs();
        TestSdk.await(() -> TestSdk.logs("gamesdk_GameData").contains("getGameClassifyData success and net data is equal to local data"));
        idle();
        assertEquals(1, broadcasts.size());
        assertEquals("[2048, sudoku]", GameInfoCache.getClassifyTabsInfo().getTabs().get(0).getGameIds().toString());
        awaitCacheFile("cmgamenet_classify_info_1.json", "Arcade");
    }

    @Test
    public void adConfigAndQuitRecommendForGameAndDefault() throws Exception {
        TestSdk.start();
        // The second argument changes the answer: with false the switch comes back off, with true
        // below it comes back on.
        GameDataApi.fetchAdConfig("snake", false);
        TestSdk.await(() -> GameInfoCache.getAdConfig() != null);
        assertFalse(GameInfoCache.getAdConfig().getAdSwitches().get("game_end_feed_ad_switch").getAsBoolean());
        awaitCacheFile("cmgamenet_ad_config.json", "false");
        GameDataApi.fetchAdConfig("snake", true);
        // Waits for the flag itself, because the cache already holds the earlier config and a null
        // check would pass at once.
        TestSdk.await(() -> GameInfoCache.getAdConfig().getAdSwitches().get("game_end_feed_ad_switch").getAsBoolean());

        GameDataApi.fetchQuitRecommend("2048", false);
        TestSdk.await(() -> GameInfoCache.getQuitRecommendInfo() != null);
        List<CmQuitRecommendInfo.QuitRecommendItemBean> items = GameInfoCache.getQuitRecommendInfo().getQuitGameList();
        assertEquals(2, items.size());
        assertEquals("snake", items.get(0).getGameId());
        GameDataApi.fetchQuitRecommend("2048", true);
        // The second answer for 2048 has three items instead of two, so the test waits on the list
        // size.
        TestSdk.await(() -> GameInfoCache.getQuitRecommendInfo().getQuitGameList().size() == 3);
        awaitCacheFile("cmgamenet_quit_recommend_info.json", "2048");
    }

    @Test
    public void playTimeReportAndGameDataReportOnlyWhenEnabled() throws Exception {
        GameConfig config = TestSdk.start();
        GameDataApi.reportPlayTime("2048", 120);
        TestSdk.await(() -> TestSdk.logs("gamesdk_GameData").stream()
                .anyMatch(m -> m.contains("onSuccess") && m.contains("\"gameid\":\"2048\",\"gametime\":120")));

        // Sent while game-data reporting is still off; only the report sent after enabling it
        // should be logged.
        GameDataApi.reportGameData("snake", "{\"level\":1}");
        config.setGameDataReportEnabled(true);
        GameDataApi.reportGameData("snake", "{\"level\":2}");
        TestSdk.await(() -> TestSdk.logs("gamesdk_GameData").stream()
                .anyMatch(m -> m.contains("\"game_data\":{\"level\":2}")));
        // Checked once the level 2 report is logged: no log line may mention level 1.
        assertEquals(0, TestSdk.logs("gamesdk_GameData").stream().filter(m -> m.contains("\"level\":1")).count());
    }
}
