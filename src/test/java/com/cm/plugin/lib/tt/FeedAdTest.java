/*
 * Checks the feed-ad loader that LibPluginModule hands out. init fixes the position and count, and
 * loadAd asks TTAdSdk for ads and returns them through OnTTFeedAdListener as ITTFeedAdBean. Before
 * that it filters out ads without a usable cover, with an unsupported image mode, or with a
 * behaviour the host's answer disallows. Error 10000 means loadAd ran before init, and 10001 means
 * every ad was filtered. The request count comes from the caller unless a place id's cloud section
 * turns on load optimisation. setUp resets TTAdSdk and clears the static place id, so no test's
 * state reaches the next.
 */
package com.cm.plugin.lib.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.cm.plugin.lib.HostCommander;
import com.cm.plugin.lib.a.LibPluginModule;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdLoader;
import com.cm.plugincluster.libplugin.tt.OnTTAdInteractionListener;
import com.cm.plugincluster.libplugin.tt.OnTTFeedAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LibPluginModule module = new LibPluginModule();
    /**
     * The last list delivered by onAdLoad; it stays null when only onError fires.
     */
    private List<ITTFeedAdBean> loaded;
    private int errorCode;

    private final OnTTFeedAdListener listener = new OnTTFeedAdListener() {
        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }

        @Override
        public void onAdLoad(List<ITTFeedAdBean> ads) {
            loaded = ads;
        }
    };

    @Before
    public void setUp() {
        TTAdSdk.reset();
        FeedAdLoader.setPlaceId(null);
    }

    private void load(String posId, int count) {
        ITTFeedAdLoader loader = module.getTTFeedAdLoader();
        loader.init(context, posId, count);
        loader.loadAd(listener);
        // Idles the main looper so the load's callback has run before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a TTFeedAd with one 690x388 image whose URL is cover; an empty cover models a missing
     * cover.
     */
    private TTFeedAd ad(String title, String cover, int imageMode, int interactionType) {
        return new TTFeedAd(context, title, "d", Collections.singletonList(new TTImage(690, 388, cover)),
                null, imageMode, interactionType);
    }

    @Test
    public void adsComeBackAsBeans() {
        load("feed_pos", 2);
        // With no answer queued, TTAdSdk returns count ads titled after the position. The first
        // maps to show type 0 and behaviour type 2.
        assertEquals(2, loaded.size());
        assertEquals("feed_pos ad 1", loaded.get(0).getAdTitle());
        assertTrue(loaded.get(0).getAdCoverImageUrl().endsWith(".jpg"));
        assertEquals(0, loaded.get(0).getDefaultAdShowType());
        assertEquals(2, loaded.get(0).getAdBehaviorType());
    }

    @Test
    public void loadBeforeInitIs10000() {
        module.getTTFeedAdLoader().loadAd(listener);
        // With no init call the loader fails at once with 10000, so no looper idle is needed.
        assertEquals(10000, errorCode);
    }

    @Test
    public void coverShowTypeAndBehaviourFilters() {
        // The host answers FALSE first and TRUE later on the same commander. Under TRUE one more
        // ad passes, ahead of the video ad and with behaviour type 1, so this answer is read on
        // each load.
        HostCommander host = new HostCommander().answer(2400257, Boolean.FALSE);
        // Under FALSE, the empty cover, image mode 1 and interaction types 2 and 4 are each
        // rejected. Only image mode 5 with interaction 3 passes, and it maps to show type 4.
        List<TTFeedAd> ads = Arrays.asList(ad("no cover", "", 3, 3), ad("bad mode", "c", 1, 3),
                ad("browser", "c", 3, 2), ad("download", "c", 3, 4), ad("video", "c", 5, 3));
        TTAdSdk.answerNextLoad(ads);
        load("feed_pos", 5);
        assertEquals(1, loaded.size());
        assertEquals("video", loaded.get(0).getAdTitle());
        assertEquals(4, loaded.get(0).getDefaultAdShowType());

        host.answer(2400257, Boolean.TRUE);
        TTAdSdk.answerNextLoad(ads);
        load("feed_pos", 5);
        assertEquals(2, loaded.size());
        assertEquals(1, loaded.get(0).getAdBehaviorType());
    }

    @Test
    public void everyAdFilteredIs10001() {
        // Both ads lack a cover, one by an empty URL and one by a null image list. Nothing
        // survives, so onError gets 10001 and onAdLoad is never called.
        TTAdSdk.answerNextLoad(Arrays.asList(ad("no cover", "", 3, 3),
                new TTFeedAd(context, "no images", "d", null, null, 3, 3)));
        load("feed_pos", 1);
        assertNull(loaded);
        assertEquals(10001, errorCode);
    }

    @Test
    public void requestCountFromPlaceIdAndCloudOptSwitch() {
        // A caller count of 0 makes the slot ask for 3.
        load("feed_pos", 0);
        assertEquals(3, TTAdSdk.lastSlot().getAdCount());

        FeedAdLoader.setPlaceId("p1");
        // With optimisation on for p1 and no request number set, the slot asks for 1 instead of
        // the caller's 2. A number of 5 is used as is, and 0 falls back to 3.
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p1", "load_ad_opt_switch", "true");
        load("feed_pos", 2);
        assertEquals(1, TTAdSdk.lastSlot().getAdCount());
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p1", "load_ad_opt_tt_req_num_key", "5");
        load("feed_pos", 2);
        assertEquals(5, TTAdSdk.lastSlot().getAdCount());
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p1", "load_ad_opt_tt_req_num_key", "0");
        load("feed_pos", 2);
        assertEquals(3, TTAdSdk.lastSlot().getAdCount());

        // Turning optimisation off restores the caller's count.
        CloudConfigDataGetter.setValue(1, "load_ad_opt_section_p1", "load_ad_opt_switch", "false");
        load("feed_pos", 2);
        assertEquals(2, TTAdSdk.lastSlot().getAdCount());
    }

    @Test
    public void beanShowRegistersContainerAndForwardsEvents() {
        load("feed_pos", 1);
        final List<String> events = new ArrayList<>();
        OnTTAdInteractionListener interaction = new OnTTAdInteractionListener() {
            @Override
            public void onAdClicked(View view, ITTFeedAdBean ad) {
                events.add("click " + ad.getAdTitle());
            }

            @Override
            public void onAdCreativeClick(View view, ITTFeedAdBean ad) {
                events.add("creative " + ad.getAdTitle());
            }

            @Override
            public void onAdShow(ITTFeedAdBean ad) {
                events.add("show " + ad.getAdTitle());
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain View is not a ViewGroup. Showing with it and clicking it adds no event, as the
        // final list holds only the container's events.
        View notAGroup = new View(activity);
        loaded.get(0).onAdShow(notAGroup, interaction);
        activity.setContentView(notAGroup);
        notAGroup.performClick();

        FrameLayout container = new FrameLayout(activity);
        loaded.get(0).onAdShow(container, interaction);
        activity.setContentView(container);
        // Idling after attaching lets the show callback fire before the click.
        shadowOf(Looper.getMainLooper()).idle();
        container.performClick();
        // One click on the registered container yields both a click and a creative-click event,
        // after the show event.
        assertEquals(Arrays.asList("show feed_pos ad 1", "click feed_pos ad 1", "creative feed_pos ad 1"), events);
    }
}
