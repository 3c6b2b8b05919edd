/*
 * Drives MMAdManager on a phone set up through miuiPhone with a manufacturer and an IMEI. setUp
 * turns the cloud SDK switch on, loads a replace-id JSON list and grants phone-state permission.
 * The list has a blank id, a non-object entry and a repeated id. One test checks the id lookup and
 * the IMEI requirement; the other checks MMAdWorker's per-position load throttle.
 */
package com.cm.plugin.lib.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.cm.plugincluster.ad.IAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MMAdManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        RuntimeCheck.init(app.getPackageName());
        CloudConfigDataGetter.setValue(1, "xiaomi_sdk", "sdk_switch", "true");
        // Entries in order are a→m1, blank→x, the bare number 5, b→m2 and a→m3. The expected
        // results show the later a overrides m1, the blank key is dropped and the number is
        // skipped without failing.
        CloudConfigDataGetter.setValue(1, "xiaomi_sdk", "support_replace_ids",
                "[{\"p_id\":\"a\",\"m_id\":\"m1\"},{\"p_id\":\"\",\"m_id\":\"x\"},5,{\"p_id\":\"b\",\"m_id\":\"m2\"},{\"p_id\":\"a\",\"m_id\":\"m3\"}]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private void miuiPhone(String imei) {
        ShadowBuild.setManufacturer("Xiaomi");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    /**
     * Builds an IAd whose position id and source id are the given strings, which is all the
     * throttle checks read.
     */
    private static IAd ad(final String posId, final String miId) {
        return new IAd() {
            public String getPosId() {
                return posId;
            }

            public String getSourcePosId() {
                return miId;
            }
        };
    }

    /** The manager caches the phone's OS, so the other phone is another test class's. */
    @Test
    public void emptyImeiThenReplaceIdsFromCloudJson() {
        miuiPhone("");
        MMAdManager manager = MMAdManager.getInstance();
        // With an empty IMEI, "a" is unsupported even though it has a mapping. Setting an IMEI on
        // the same instance makes it supported, so the IMEI is read per call and not fixed at
        // getInstance.
        assertFalse(manager.isSupportMMSdk("a"));

        miuiPhone("867000");
        assertEquals("m3", manager.getMiIdByPosId("a"));
        assertEquals("m2", manager.getMiIdByPosId("b"));
        // A blank position id yields an empty string and not x, because loadReplaceIds does not
        // keep the blank key.
        assertEquals("", manager.getMiIdByPosId(""));
        assertTrue(manager.isSupportMMSdk("a"));
        assertFalse(manager.isSupportMMSdk("z"));
        assertFalse(MMCloudConfig.loadReplaceIds().containsKey(""));
    }

    @Test
    public void workerThrottlesLoadsPerPositionForTwoSeconds() throws InterruptedException {
        miuiPhone("867000");
        MMAdManager manager = MMAdManager.getInstance();
        // Init succeeds because the manufacturer, IMEI, switch and permission are all set.
        assertTrue(manager.initMMAdSdk());
        MMAdWorker worker = (MMAdWorker) manager.getAdWorker(app, new FrameLayout(app), null, 0);
        assertNotNull(worker);

        IAd first = ad("a", "m3");
        // The first call for a position is allowed and starts its window. Repeats for "a" are
        // refused, even from a new IAd object, so the key is the position and not the object. "b"
        // has its own window, and an ad with an empty source id is refused outright.
        assertTrue(worker.shouldLoad(first));
        assertFalse(worker.shouldLoad(first));
        assertFalse(worker.shouldLoad(ad("a", "m3")));
        assertTrue(worker.shouldLoad(ad("b", "m2")));
        assertFalse(worker.shouldLoad(ad("c", "")));
        // Sleeping the full 2000 ms lets a's window lapse, so it loads again.
        Thread.sleep(2000);
        assertTrue(worker.shouldLoad(ad("a", "m3")));
    }
}
