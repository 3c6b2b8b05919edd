/*
 * Checks LibApplication in a process whose name has the :push suffix. Here init must leave every
 * effect of the default-process start undone, even after 31 s of looper time. The game box close
 * handler must fetch the ad manager only when the cloud video switch is on.
 */
package com.cm.plugin.lib;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alterel.cmgame.GameSdkManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cm.plugincluster.common.PluginActiveReport;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.cmgame.GameSdk;

import java.io.File;
import java.time.Duration;

import org.acdd.framework.BundleManager;
import org.acdd.runtime.DelegateResources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class OtherProcessTest {
    @Test
    public void unsupportedProcessDoesNothing() {
        ShadowApplication.setProcessName("com.cm.plugin.lib:push");
        BundleManager.installBundle("com.cm.plugin.lib", new File("plugins/com.cm.plugin.lib.apk"));
        LibApplication.init();
        // 31 s is past the 30-second delay seen in LibApplicationTest, so any deferred start would
        // already have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(PluginActiveReport.reported().isEmpty());
        assertNull(CommanderManager.getCommander(73));
        assertTrue(!DelegateResources.isAlreadyInjectThisResource("com.cm.plugin.lib"));
        assertNull(TTAdSdk.getAdManager());
        assertNull(GameSdk.getConfig());
    }

    @Test
    public void gameBoxCloseFetchesAdManagerOnlyWhenVideoEnabled() {
        ShadowApplication.setProcessName("com.cm.plugin.lib:push");
        // Called directly to install the game-box close hook under test, because init does nothing
        // in this process.
        LibApplication.initCmGameBox();
        // With video_switch set to "false", close leaves the ad manager null. Setting it to "true"
        // makes the next close create the manager, so the switch is read at each close.
        CloudConfigDataGetter.setValue(1, "cm_cn_business_tt_sdk", "video_switch", "false");
        GameSdkManager.close();
        assertNull(TTAdSdk.getAdManager());
        CloudConfigDataGetter.setValue(1, "cm_cn_business_tt_sdk", "video_switch", "true");
        GameSdkManager.close();
        assertTrue(TTAdSdk.getAdManager() != null);
    }
}
