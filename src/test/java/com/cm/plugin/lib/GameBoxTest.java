/*
 * Robolectric tests of the game box, fed by a class-level test server. Before each test the
 * plug-in starts and the test waits until GameInfoCache holds the fetched list. The tests then
 * open the box as an activity or as the fragment from command 2408459, and they check the rows,
 * the clicks and the reports handed to the host's report client. clickReport opens the activity
 * with a given intent, clicks the first row and returns the report's fields as a set, so their
 * order does not matter.
 */
package com.cm.plugin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.cmgame.ui.CMFanGameBoxActivity;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;
import com.cmcm.support.KSupportClientWrap;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {
    @ClassRule
    public static final TestSdk.Server SERVER = new TestSdk.Server();

    /** The host starts the plug-in; 30 s later the game SDK has fetched the server's games. */
    @Before
    public void startPlugin() throws Exception {
        LibApplication.init();
        // Moves the main looper's clock on 30 seconds so delayed start-up work runs; await then
        // waits for the fetch itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestSdk.await(() -> GameInfoCache.getGameSdkInfo() != null);
        // Drops the reports made during start-up, so each test's own report is at index 0.
        KSupportClientWrap.clearReports();
    }

    private static GameView gameView(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(com.alterel.cmgame.R.id.cmgame_gamebox);
    }

    private static String name(GameView view, int row) {
        // The assertions treat the second child of a row as the game's name.
        return ((TextView) ((ViewGroup) view.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    private static Set<String> clickReport(Intent intent) {
        CMFanGameBoxActivity activity = Robolectric.buildActivity(CMFanGameBoxActivity.class, intent).setup().get();
        GameView view = gameView(activity);
        assertEquals(3, view.getChildCount());
        assertEquals("2048", name(view, 0));
        // A click must open the game URL with ACTION_VIEW and write one row to the
        // cm_cn_baoqu_game table.
        view.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://game-host.example/play/2048", opened.getDataString());
        KSupportClientWrap.Report report = KSupportClientWrap.reports().get(0);
        assertEquals("cm_cn_baoqu_game", report.table);
        KSupportClientWrap.clearReports();
        // The row's data is name=value fields joined by '&'.
        return new HashSet<>(Arrays.asList(report.data.split("&")));
    }

    @Test
    public void gameBoxListsServerGamesAndClickReportsToHost() {
        Set<String> fields = clickReport(new Intent().putExtra("gamebox_open_from", 5));
        assertTrue(fields.containsAll(Arrays.asList("action=2", "source=5", "game=2048")));
        // Only the form of network is checked: one digit.
        assertTrue(fields.stream().anyMatch(f -> f.matches("network=\\d")));
        // Without the gamebox_open_from extra the reported source is 3.
        assertTrue(clickReport(new Intent()).contains("source=3"));
    }

    @Test
    public void fragmentShowsTheSameBox() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment fragment = (Fragment) CommanderManager.invokeCommand(2408459, null);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GameView view = gameView(host);
        assertEquals(3, view.getChildCount());
        assertEquals("Snake", name(view, 1));
        view.getChildAt(1).performClick();
        assertTrue(KSupportClientWrap.reports().get(0).data.contains("game=snake"));

        CmGameSdkInfo served = GameInfoCache.getGameSdkInfo();
        // Swaps in a one-game list and broadcasts action_game_info_update; after idle the view
        // shows just Go, so the box rebuilds from the cache on that broadcast.
        GameInfoCache.setGameSdkInfo(new Gson().fromJson("{\"game_list\":[{\"game_id\":\"go\",\"name\":\"Go\"}]}",
                CmGameSdkInfo.class));
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("action_game_info_update"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        assertEquals("Go", name(view, 0));
        // Puts the served list back into the static cache.
        GameInfoCache.setGameSdkInfo(served);
    }

    @Test
    public void libComponentScreenOpens() {
        Activity activity = Robolectric.buildActivity(LibComponentActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
