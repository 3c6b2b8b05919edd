package com.cmcm.cmgame;

import static org.junit.Assert.fail;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.GameConfig;

import gameserver.GameServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the game SDK as the plug-in does, and waits for what its background work does. */
public class TestSdk {
    /** The game server stand-in, in its own process while a test class runs. */
    public static class Server extends ExternalResource {
        private Process process;

        @Override
        protected void before() throws IOException {
            process = GameServer.launch();
        }

        @Override
        public void after() {
            try {
                GameServer.stop(process);
            } catch (InterruptedException e) {
                // after() cannot throw a checked exception, so the interrupt is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Call only after after() has stopped the process, since before() launches a new one and
         * replaces the reference to the old one.
         */
        public void restart() throws IOException {
            before();
        }
    }

    /** Starts the SDK with an empty cache, and waits for the game list the start fetches. */
    public static GameConfig start() throws Exception {
        // Clearing the caches first makes the await below wait for the list this start fetches,
        // not one left by an earlier test.
        GameInfoCache.setGameSdkInfo(null);
        GameInfoCache.setClassifyTabsInfo(null);
        GameInfoCache.setAdConfig(null);
        GameInfoCache.setQuitRecommendInfo(null);
        GameConfig config = new GameConfig();
        config.setAppId("YOUR_APP_ID");
        config.setBaseUrl("https://game-host.example");
        config.setRecommendEnabled(true);
        GameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), config, null, false);
        await(() -> GameInfoCache.getGameSdkInfo() != null);
        return config;
    }

    /**
     * Polls every 20 ms for up to 15 s. fail throws, which ends the loop, and an exception from
     * the condition propagates unchanged.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The messages logged under tag so far. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
