/*
 * Robolectric tests of the plug-in's command dispatch: each test calls
 * CommanderManager.invokeCommand with a command id and checks the value returned or what happens
 * once main-thread work has run. setUp initialises the plug-in and resets the ad SDK before every
 * test. idle drains the main looper, so work that a command posts is finished before the
 * assertions read its effect.
 */
package com.cm.plugin.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alterel.cmgame.ui.CMGameBoxFragment;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.pluginscommonlib.Logger2;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cm.plugin.lib.a.LibPluginModule;
import com.cm.plugin.lib.b.GoogleAdLoader;
import com.cm.plugin.lib.d.MMAdManager;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdLoader;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cm.plugincluster.spec.CommanderManager.invokeCommand;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    @Before
    public void setUp() {
        LibApplication.init();
        TTAdSdk.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gettersReturnWhatTheirClassesGive() {
        // Some getter commands return a shared instance, checked with assertSame, and others a new
        // object on each call, checked with assertNotSame across two calls.
        assertTrue(invokeCommand(2408449, null) instanceof LibPluginModule);
        assertEquals("10011920081110", invokeCommand(2408450, null));
        assertSame(MMAdManager.getInstance(), invokeCommand(2408452, null));
        assertSame(Logger2.get(), invokeCommand(2408453, null));
        Object google = invokeCommand(2408454, null);
        assertTrue(google instanceof GoogleAdLoader);
        assertNotSame(google, invokeCommand(2408454, null));
        Object fragment = invokeCommand(2408459, null);
        assertTrue(fragment instanceof CMGameBoxFragment);
        assertNotSame(fragment, invokeCommand(2408459, null));
        // This command gives back the second argument it was passed.
        assertEquals("none", invokeCommand(2408451, "none"));
    }

    @Test
    public void bannerCommandShowsBannerInParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The banner command returns null at once; its view is in the parent only after idle. A
        // call with no activity and parent also returns null.
        assertNull(invokeCommand(2408455, null, activity, parent));
        assertNull(invokeCommand(2408455, "default"));
        idle();
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void placeIdCommandSetsTheFeedRequestCountPlace() {
        // Cloud config turns the load option on for place p9 with a request count of 4, and the
        // place-id command then selects p9.
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p9", "load_ad_opt_switch", "true");
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p9", "load_ad_opt_tt_req_num_key", "4");
        assertNull(invokeCommand(2408456, null, "p9"));
        ITTFeedAdLoader loader = new LibPluginModule().getTTFeedAdLoader();
        Context context = RuntimeEnvironment.getApplication();
        // The loader is given 2 here, yet the assertion expects the ad slot to ask for the
        // configured 4.
        loader.init(context, "feed_pos", 2);
        loader.loadAd(null);
        idle();
        assertEquals(4, TTAdSdk.lastSlot().getAdCount());
    }

    @Test
    public void splashCommandLoadsSplashForHost() {
        // The host commander records the ids of commands sent to it; the splash command must send
        // exactly one, 1204232.
        HostCommander host = new HostCommander(1204232);
        assertNull(invokeCommand(2408458, null));
        idle();
        assertEquals(Collections.singletonList(1204232), host.ids());
    }
}
