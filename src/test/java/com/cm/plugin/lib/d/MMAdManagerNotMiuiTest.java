/*
 * Shows MMAdManager refusing when the manufacturer is left at Robolectric's default. This holds
 * even with the cloud switch on, a replace id mapped for "a", phone-state permission granted and a
 * non-empty IMEI: isSupportMMSdk and initMMAdSdk both return false.
 */
package com.cm.plugin.lib.d;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMAdManagerNotMiuiTest {
    @Test
    public void notMiuiIsNotSupported() {
        Application app = RuntimeEnvironment.getApplication();
        RuntimeCheck.init(app.getPackageName());
        CloudConfigDataGetter.setValue(1, "xiaomi_sdk", "sdk_switch", "true");
        CloudConfigDataGetter.setValue(1, "xiaomi_sdk", "support_replace_ids", "[{\"p_id\":\"a\",\"m_id\":\"m1\"}]");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A non-empty IMEI leaves the manufacturer as the only unmet condition behind the false
        // results.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867000");
        MMAdManager manager = MMAdManager.getInstance();
        assertFalse(manager.isSupportMMSdk("a"));
        assertFalse(manager.initMMAdSdk());
    }
}
