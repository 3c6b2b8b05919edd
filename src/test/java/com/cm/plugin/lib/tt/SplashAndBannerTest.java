/*
 * Checks the splash loader and the banner helper against a HostCommander that answers null for
 * eight splash command ids. The splash reports its outcome to the host only through command calls,
 * so each test asserts the id sequence. A successful load passes the splash View as the first
 * argument of 1204232, and later events follow as further ids. A failed load sends 1204230 with
 * the error code, and a load still pending at 1500 ms sends 1204231. The banner test checks that
 * the rendered view lands in the given parent.
 */
package com.cm.plugin.lib.tt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cm.plugin.lib.HostCommander;
import com.cm.plugin.lib.c.BannerAdHelper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAndBannerTest {
    private HostCommander host;
    private Activity activity;

    @Before
    public void setUp() {
        TTAdSdk.reset();
        // A new HostCommander per test, so calls starts empty.
        host = new HostCommander(1204230, 1204231, 1204232, 1204233, 1204234, 1204235, 1204236, 1204237);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads a splash and shows its view as the host does on 1204232. */
    private View showSplash() {
        new SplashAdLoader().loadSplash();
        idle();
        assertEquals(Arrays.asList(1204232), host.ids());
        // A calls entry is {id, params}; params[0] of the 1204232 call is the splash View.
        View view = (View) ((Object[]) host.calls.get(0)[1])[0];
        activity.setContentView(view);
        idle();
        return view;
    }

    @Test
    public void splashViewReachesHostAndInteractionsFollow() {
        View view = showSplash();
        // A click on the splash and one on its second child, then 4 s of looper time, add 1204234
        // and 1204235 after 1204233. Unlike splashTimeOver's 3 s of idling, 1204236 is not
        // expected.
        view.performClick();
        ((ViewGroup) view).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(1204232, 1204233, 1204234, 1204235), host.ids());
    }

    @Test
    public void splashTimeOver() {
        showSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(1204232, 1204233, 1204236), host.ids());
    }

    @Test
    public void splashErrorSendsCode() {
        TTAdSdk.failNextLoad(40001, "no ad");
        new SplashAdLoader().loadSplash();
        idle();
        assertEquals(Arrays.asList(1204230), host.ids());
        assertArrayEquals(new Object[] {40001}, (Object[]) host.calls.get(0)[1]);
    }

    @Test
    public void splashTimeout() {
        // TTAdSdk delays the load by 2000 ms, so 1500 ms in only 1204231 has reached the host.
        TTAdSdk.setLatency(2000);
        new SplashAdLoader().loadSplash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList(1204231), host.ids());
    }

    @Test
    public void bannerShowsRenderedViewInParent() {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        BannerAdHelper.getInstance().show(activity, parent);
        idle();
        assertEquals(1, parent.getChildCount());
        TextView title = (TextView) ((ViewGroup) parent.getChildAt(0)).getChildAt(0);
        assertEquals("TT_BANNER_CODE_ID ad 1", title.getText().toString());
        // getInstance returns the same object on every call.
        assertSame(BannerAdHelper.getInstance(), BannerAdHelper.getInstance());
        assertTrue(parent.getChildAt(0).isShown());
    }
}
