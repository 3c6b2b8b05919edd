/*
 * Checks three pieces of feed-ad UI inside a Robolectric activity: the dislike dialog, the
 * more-actions popup, and the hook that hands image loads to the app. Each test's callbacks append
 * to the shared heard list. The test then compares that list with the expected calls in order.
 * JUnit builds a new instance for every test, so each test starts with an empty list and its own
 * activity.
 */
package com.cmcm.cmgame.feedad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.popup.MorePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DislikeMoreAndImageTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * setup() takes the activity through its start-up steps, so it has a window and decor view
     * that the dialog and popup can attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void dislikeDialogFlattensWordsAndHandsTheChosenOneOn() {
        FilterWord often = new FilterWord("Seen too often");
        often.addOption(new FilterWord("Today"));
        often.addOption(new FilterWord("This week"));
        FeedDislikeDialog dialog = new FeedDislikeDialog(activity,
                Arrays.asList(new FilterWord("Not interested"), often, new FilterWord("Misleading")));
        dialog.setOnFilterSelectListener(word -> heard.add(word.getName()));
        dialog.show();
        ListView list = dialog.findViewById(R.id.cmgame_sdk_lv_dislike_custom);
        // Three top-level words plus two options would make five rows if the parent were kept.
        // Four rows means the parent with options is replaced by its options: Not interested,
        // Today, This week, Misleading.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("This week", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());
        // Clicking a flattened row must close the dialog and hand the listener the option itself,
        // not the parent word it came from.
        list.performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("This week"), heard);
    }

    @Test
    public void morePopupRefreshAndFeedback() {
        // Each item gets a new popup, because a click dismisses the popup it came from.
        for (int item : new int[] {R.id.cmgame_sdk_item_refresh, R.id.cmgame_sdk_item_feedback}) {
            MorePopupWindow popup = new MorePopupWindow(activity);
            popup.setListener(new MorePopupWindow.MoreActionListener() {
                public void onRefresh() {
                    heard.add("refresh");
                }

                public void onFeedback() {
                    heard.add("feedback");
                }
            });
            popup.showAsDropDown(activity.getWindow().getDecorView());
            // Drains main-looper work posted by showing the popup, so the content view is in place
            // before the click.
            shadowOf(Looper.getMainLooper()).idle();
            popup.getContentView().findViewById(item).performClick();
            assertFalse(popup.isShowing());
        }
        assertEquals(Arrays.asList("refresh", "feedback"), heard);
    }

    @Test
    public void imageLoaderReachesTheAppsLoader() {
        // The lambda is registered as the app's image loader. The load below must reach it with
        // the url and a default image id of 0, since ImageLoader.load is given no default id.
        GameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), new GameConfig(),
                (Context context, String url, ImageView view, int defaultImageId) -> heard.add(url + " " + defaultImageId), false);
        ImageLoader.load(activity, "https://game-host.example/icons/snake.png", new ImageView(activity));
        assertEquals(Arrays.asList("https://game-host.example/icons/snake.png 0"), heard);
    }
}
