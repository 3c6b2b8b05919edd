/*
 * Covers the native feed path of the game-end ad, which is taken when the express code id is
 * empty. One test shows, clicks and dismisses a loaded ad and checks the report rows. The other
 * hands an ad without images straight to a FeedAdView and checks that it is still shown with its
 * title.
 */
package com.cmcm.cmgame.feedad;

import static com.cmcm.cmgame.feedad.GameEndAdTests.adRows;
import static com.cmcm.cmgame.feedad.GameEndAdTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameEndNativeAdTest {
    @Test
    public void nativeAdWithoutExpressIdShowsClicksAndDismisses() {
        FrameLayout container = GameEndAdTests.start("", "end_feed");
        GameEndFeedAdManager manager = GameEndFeedAdManager.getInstance();
        assertTrue(manager.showAd(container, "scene", "2048"));
        idle();
        assertEquals("end_feed", TTAdSdk.lastSlot().getCodeId());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("end_feed ad 1", ((TextView) container.findViewById(R.id.cmgame_sdk_ad_title)).getText().toString());
        assertEquals("An ad for end_feed", ((TextView) container.findViewById(R.id.cmgame_sdk_ad_desc)).getText().toString());
        ImageView image = container.findViewById(R.id.cmgame_sdk_flow_ad_image);
        // The image view's content description is expected to hold the first image url of the
        // loaded ad.
        assertEquals("https://ads.invalid/end_feed/0.jpg", image.getContentDescription());

        image.performClick();
        // After the click, three rows for end_feed with an empty game id are expected in all.
        assertEquals(3, adRows().stream().filter(r -> r.startsWith("gameid=&ad_id=end_feed&")).count());
        assertTrue(adRows().get(0).contains("action=1&ad_scene=游戏退出信息流&scene=scene&ad_style=信息流"));
        // A separate row carries the game id 2048 given to showAd, with scene=13 and the other
        // fields empty.
        assertTrue(adRows().contains("gameid=2048&ad_id=&ad_title=&action=1&ad_scene=&scene=13&ad_style=&ad_platform="));

        manager.dismissAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adWithoutImagesIsShown() {
        FrameLayout container = GameEndAdTests.start("", "end_feed");
        // Both image arguments are null, so the ad has no images to bind.
        TTAdSdk.answerNextLoad(Collections.singletonList(
                new TTFeedAd(container.getContext(), "plain", "no images", null, null, 3, 3)));
        // Uses FeedAdView directly, without the manager or its switch.
        new FeedAdView("end_feed").loadAndShow(container, "scene", "2048");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("plain", ((TextView) container.findViewById(R.id.cmgame_sdk_ad_title)).getText().toString());
    }
}
