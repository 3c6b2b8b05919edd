/*
 * Shared setup for the game-end ad tests. start resets and starts the ad SDK, then starts the game
 * SDK with the chosen express and feed code ids, and returns an empty container set as a fresh
 * activity's content. setSwitch puts the game-end switch into the cached ad config. idle runs
 * posted main-thread work, and adRows reads the ad report rows logged so far.
 */
package com.cmcm.cmgame.feedad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alterel.cmgame.GameSdkManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the SDKs as the plug-in does, with the game-end ad's code ids, and reads its reports. */
class GameEndAdTests {
    static FrameLayout start(String expressCodeId, String feedCodeId) {
        // Clears what the ad SDK kept from earlier loads, such as the last slot, so lastSlot
        // checks only see this test's loads.
        TTAdSdk.reset();
        FeedAdLoader.getAdManager();
        GameConfig.AdIds ids = new GameConfig.AdIds();
        ids.setExpressFeedAdCodeId(expressCodeId);
        ids.setFeedAdCodeId(feedCodeId);
        GameConfig config = new GameConfig();
        config.setAdIds(ids);
        GameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), config, new GameSdkManager.HostImageLoader(), false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    static void setSwitch(boolean on) {
        // The config is parsed from JSON, so the switch lands in the ad_switches map the SDK
        // reads; on is written into the text as true or false.
        GameInfoCache.setAdConfig(new Gson().fromJson(
                "{\"ad_switches\":{\"game_end_feed_ad_switch\":" + on + "}}", CmGameAdConfig.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad rows reported so far, without their table name. */
    static List<String> adRows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gamesdk_report")) {
            // Rows are logged as a table name, a space, then a query string, so the name is cut
            // off at the first space.
            if (item.msg.startsWith("cmgamesdk_ad ")) {
                rows.add(item.msg.substring(item.msg.indexOf(' ') + 1));
            }
        }
        return rows;
    }
}
