/*
 * Checks LibApplication.init under Robolectric's default process name. After the bundle is
 * installed, init must report plug-in activity once, register a CommandRegistry as commander 73
 * and inject the bundle's resources. A second init must not report again. Ad and game SDK start-up
 * is deferred on the main looper: it must be absent at 29 seconds and present at 30.
 */
package com.cm.plugin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alterel.cmgame.GameSdkManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cm.plugin.lib.a.CommandRegistry;
import com.cm.plugin.lib.report.JsonReporter;
import com.cm.plugincluster.common.PluginActiveReport;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.cmgame.GameSdk;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.acdd.framework.BundleManager;
import org.acdd.runtime.DelegateResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibApplicationTest {
    @Test
    public void startInUiProcessRegistersReportsHooksThenStartsAdsAndGames() {
        BundleManager.installBundle("com.cm.plugin.lib", new File("plugins/com.cm.plugin.lib.apk"));
        LibApplication.init();
        assertEquals(Collections.singletonList("com.cm.plugin.lib:10011920120822"), PluginActiveReport.reported());
        assertTrue(CommanderManager.getCommander(73) instanceof CommandRegistry);
        assertTrue(DelegateResources.isAlreadyInjectThisResource("com.cm.plugin.lib"));
        // The second init checks repeat calls: the report list must stay at one entry.
        LibApplication.init();
        assertEquals(1, PluginActiveReport.reported().size());

        // Advancing the looper clock 29 s and then 1 s more pins the deferred start to the
        // 30-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(TTAdSdk.getAdManager());
        assertNull(GameSdk.getConfig());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TTAdSdk.getAdManager() != null);
        // The game config carries the placeholder app id and a fixed base URL. Its report listener
        // is a JsonReporter, which links game events to the path JsonReporterTest covers.
        assertEquals("YOUR_APP_ID", GameSdk.getConfig().getAppId());
        assertEquals("https://game-host.example", GameSdk.getConfig().getBaseUrl());
        assertTrue(GameSdkManager.getReportListener() instanceof JsonReporter);
    }
}
