/*
 * Checks the reward and full-screen video paths that LibPluginModule exposes. Each loader requests
 * an ad for a place from TTAdSdk and reports load, cache or error to its listener. Each wrap shows
 * a loaded ad on an Activity and forwards playback events. Every listener appends to the shared
 * events list, so assertions check the exact order of callbacks. AdConfigHelper.isTtVideoEnabled
 * gates loading through the cloud video switch and an SDK version blocklist, and tearDown clears
 * both keys so no test's config reaches the next.
 */
package com.cm.plugin.lib.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cm.plugin.lib.a.LibPluginModule;
import com.cm.plugincluster.ad.reward.IRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAdInteractionListener;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoadListener;
import com.cm.plugincluster.ad.reward.ITTRewardVideoWrap;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdInteractionListener;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoadListener;
import com.cm.plugincluster.ad.video.fullscreen.ITTFullScreenVideoWrap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    /**
     * The cloud config section that holds the video switch and the version blocklist.
     */
    private static final String SECTION = "cm_cn_business_tt_sdk";
    private final LibPluginModule module = new LibPluginModule();
    private final List<String> events = new ArrayList<>();
    /**
     * Set by the load listeners and passed to the wraps for showing.
     */
    private IRewardVideoAd rewardAd;
    private IFullScreenVideoAd fullScreenAd;

    private final IRewardVideoAdLoadListener rewardLoad = new IRewardVideoAdLoadListener() {
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        public void onRewardVideoAdLoad(IRewardVideoAd ad) {
            rewardAd = ad;
        }

        public void onRewardVideoAdCached(IRewardVideoAd ad) {
            events.add("cached");
        }
    };

    private final IRewardVideoAdInteractionListener rewardEvents = new IRewardVideoAdInteractionListener() {
        public void onAdShow() {
            events.add("show");
        }

        public void onAdVideoBarClick() {
            events.add("bar");
        }

        public void onAdClose() {
            events.add("close");
        }

        public void onVideoComplete() {
            events.add("complete");
        }

        public void onAdError(int code, String message) {
            events.add("error " + code);
        }

        public void onRewardVerify(boolean verify, int amount, String name) {
            events.add("reward " + verify);
        }
    };

    private final IFullScreenVideoAdLoadListener fullScreenLoad = new IFullScreenVideoAdLoadListener() {
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        public void onFullScreenVideoAdLoad(IFullScreenVideoAd ad) {
            fullScreenAd = ad;
        }

        public void onFullScreenVideoAdCached(IFullScreenVideoAd ad) {
            events.add("cached");
        }
    };

    private final IFullScreenVideoAdInteractionListener fullScreenEvents = new IFullScreenVideoAdInteractionListener() {
        public void onAdShow() {
            events.add("show");
        }

        public void onAdVideoBarClick() {
            events.add("bar");
        }

        public void onAdClose() {
            events.add("close");
        }

        public void onVideoComplete() {
            events.add("complete");
        }

        public void onSkippedVideo() {
            events.add("skipped");
        }
    };

    @Before
    public void setUp() {
        TTAdSdk.reset();
    }

    @After
    public void tearDown() {
        CloudConfigDataGetter.setValue(1, SECTION, "video_switch", null);
        CloudConfigDataGetter.setValue(1, SECTION, "video_tt_sdk_ver", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * showReward registers the listener and ad, then showRewardVideoAd plays the ad on a fresh
     * Activity. The idle lets the playback callbacks run.
     */
    private void showReward() {
        ITTRewardVideoWrap wrap = module.getTTShowRewardVideo();
        wrap.showReward(rewardEvents, rewardAd);
        wrap.showRewardVideoAd(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
    }

    @Test
    public void rewardVideoLoadsForPlaceAndShows() {
        module.getTTRewardVideoAdLoader().loadRewardVideoAd(false, 1, "reward_place", rewardLoad);
        idle();
        assertEquals("reward_place", TTAdSdk.lastSlot().getCodeId());
        // Only "cached" appears because onRewardVideoAdLoad stores the ad instead of adding an
        // event.
        assertEquals(Arrays.asList("cached"), events);
        showReward();
        // A complete play gives show, complete, verified reward, then close.
        assertEquals(Arrays.asList("cached", "show", "complete", "reward true", "close"), events);
    }

    @Test
    public void rewardVideoNullAdAndVideoError() {
        // A null ad in the answer list becomes error 10001 instead of a load.
        TTAdSdk.answerNextLoad(Collections.singletonList(null));
        module.getTTRewardVideoAdLoader().loadRewardVideoAd(false, 1, "reward_place", rewardLoad);
        idle();
        assertEquals(Arrays.asList("error 10001"), events);

        events.clear();
        AdSlot slot = new AdSlot.Builder().setCodeId("reward_place").build();
        // An ad built with false fails playback: show, then error 10008, then close, with no
        // complete or reward.
        TTAdSdk.answerNextLoad(Collections.singletonList(new TTRewardVideoAd(slot, false)));
        module.getTTRewardVideoAdLoader().loadRewardVideoAd(false, 1, "reward_place", rewardLoad);
        idle();
        showReward();
        assertEquals(Arrays.asList("cached", "show", "error 10008", "close"), events);
    }

    @Test
    public void fullScreenVideoOrientationLoadAndShow() {
        // Requested orientations 0 and 1 both give slot orientation 1, and 2 gives 2.
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 0, "fs_place", fullScreenLoad);
        idle();
        assertEquals(1, TTAdSdk.lastSlot().getOrientation());
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 1, "fs_place", fullScreenLoad);
        idle();
        assertEquals(1, TTAdSdk.lastSlot().getOrientation());
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 2, "fs_place", fullScreenLoad);
        idle();
        assertEquals(2, TTAdSdk.lastSlot().getOrientation());
        assertEquals("fs_place", TTAdSdk.lastSlot().getCodeId());

        events.clear();
        ITTFullScreenVideoWrap wrap = module.getTTFullScreenVideoWrap();
        wrap.showReward(fullScreenEvents, fullScreenAd);
        // The full-screen wrap takes the ad again at show time; here it is the loaded ad.
        wrap.showRewardVideoAd(Robolectric.buildActivity(Activity.class).setup().get(), fullScreenAd);
        idle();
        assertEquals(Arrays.asList("show", "complete", "close"), events);
    }

    @Test
    public void fullScreenVideoNullAdAndError() {
        // The null answer and the failure are queued back to back before any idle. Both errors
        // arrive in load order: 10001 for the null ad, then the SDK's own 40002 passed through.
        TTAdSdk.answerNextLoad(Collections.singletonList(null));
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 1, "fs_place", fullScreenLoad);
        TTAdSdk.failNextLoad(40002, "no fill");
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 1, "fs_place", fullScreenLoad);
        idle();
        assertEquals(Arrays.asList("error 10001", "error 40002"), events);

        events.clear();
        AdSlot slot = new AdSlot.Builder().setCodeId("fs_place").build();
        TTAdSdk.answerNextLoad(Collections.singletonList(new TTFullScreenVideoAd(slot, false)));
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 1, "fs_place", fullScreenLoad);
        idle();
        ITTFullScreenVideoWrap wrap = module.getTTFullScreenVideoWrap();
        wrap.showReward(fullScreenEvents, fullScreenAd);
        // Even with null passed here, the events show that the ad given to showReward played,
        // ending in skipped instead of complete.
        wrap.showRewardVideoAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
        idle();
        assertEquals(Arrays.asList("cached", "show", "skipped", "close"), events);
    }

    @Test
    public void videoSwitchAndVersionBlocklist() {
        // With no cloud values set, the video path is on.
        assertTrue(AdConfigHelper.isTtVideoEnabled());
        CloudConfigDataGetter.setValue(1, SECTION, "video_tt_sdk_ver", "{\"version\":[\"1.0\", \" 1.9.9.2 \"]}");
        assertFalse(AdConfigHelper.isTtVideoEnabled());
        module.getTTRewardVideoAdLoader().loadRewardVideoAd(false, 1, "reward_place", rewardLoad);
        idle();
        // With video disabled, no slot is requested at all.
        assertEquals(null, TTAdSdk.lastSlot());

        CloudConfigDataGetter.setValue(1, SECTION, "video_tt_sdk_ver", "{\"version\":[\"1.0\"]}");
        assertTrue(AdConfigHelper.isTtVideoEnabled());
        // Unparseable JSON is ignored and video stays enabled; only video_switch "false" then
        // turns it off.
        CloudConfigDataGetter.setValue(1, SECTION, "video_tt_sdk_ver", "{version:[");
        assertTrue(AdConfigHelper.isTtVideoEnabled());
        CloudConfigDataGetter.setValue(1, SECTION, "video_switch", "false");
        assertFalse(AdConfigHelper.isTtVideoEnabled());
    }
}
