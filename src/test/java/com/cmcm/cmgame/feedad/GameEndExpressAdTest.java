/*
 * Drives the game-end ad manager through its express path, where loads go to the express code id.
 * The steps share one manager and run in order. They show that the switch gates showing and
 * loading, and that a render preloads the next ad. They then check that a later show uses that
 * preloaded ad even when its own preload fails, and that a show with nothing loaded hides the
 * container and starts a load.
 */
package com.cmcm.cmgame.feedad;

import static com.cmcm.cmgame.feedad.GameEndAdTests.adRows;
import static com.cmcm.cmgame.feedad.GameEndAdTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEndExpressAdTest {
    /**
     * The express view is the ad container's first child, and its title text view is that view's
     * first child; the title checks rely on this nesting.
     */
    private static String title(FrameLayout container) {
        ViewGroup adContainer = container.findViewById(com.cmcm.cmgame.R.id.cmgame_sdk_ad_container);
        return ((TextView) ((ViewGroup) adContainer.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    @Test
    public void expressAdSwitchShowLoadAndDismiss() {
        FrameLayout container = GameEndAdTests.start("end_express", "end_feed");
        GameEndFeedAdManager manager = GameEndFeedAdManager.getInstance();

        GameEndAdTests.setSwitch(false);
        manager.loadAd();
        // With the switch off, both loadAd and showAd do nothing: show returns false, no slot is
        // requested after the reset in start, and no view is added.
        assertFalse(manager.showAd(container, "scene", "2048"));
        idle();
        assertNull(TTAdSdk.lastSlot());
        assertEquals(0, container.getChildCount());

        GameEndAdTests.setSwitch(true);
        assertTrue(manager.showAd(container, "scene", "2048"));
        idle();
        // When both ids are set, the express id is the one used for the load.
        assertEquals("end_express", TTAdSdk.lastSlot().getCodeId());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("end_express ad 1", title(container));
        // The first ad row carries the express code id, an empty title and action=1.
        assertTrue(adRows().get(0).contains("ad_id=end_express&ad_title=&action=1"));

        manager.dismissAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // The render preloaded the next ad: this show takes it, and its own preload fails.
        TTAdSdk.failNextLoad(20001, "no fill");
        assertTrue(manager.showAd(container, "scene", "2048"));
        idle();
        assertEquals("end_express ad 1", title(container));
        // The failed preload must show up as an ad row with action=21.
        assertTrue(adRows().stream().anyMatch(r -> r.contains("action=21")));
        manager.dismissAd();

        // Nothing is loaded: the show hides the container and loads, and the next show has an ad.
        TTAdSdk.reset();
        // Without a loaded ad, show returns false and hides the container, but it still requests a
        // load, as the lastSlot check after idle confirms.
        assertFalse(manager.showAd(container, "scene", "2048"));
        assertEquals(View.GONE, container.getVisibility());
        idle();
        assertEquals("end_express", TTAdSdk.lastSlot().getCodeId());
        assertTrue(manager.showAd(container, "scene", "2048"));
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("end_express ad 1", title(container));
        manager.dismissAd();
    }
}
