/*
 * Exercises the quit dialog in its two modes, with a fixed two-game list in the cache. setUp
 * starts the ad SDK and then the game SDK. show builds a dialog, drains posted work and remembers
 * it, and tearDown dismisses whatever is still open. The listener records quit, start and cancel
 * calls into heard, and quitRows reads the dialog's report rows. Tests check both the callbacks
 * and the reports, in order.
 */
package com.cmcm.cmgame.quit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alterel.cmgame.GameSdkManager;
import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cmcm.cmgame.FeedListAdView;
import com.cmcm.cmgame.GameListAdView;
import com.cmcm.cmgame.GameSdk;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.GameConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Handed to the SDK in setUp. Tests change its fields afterwards, such as recommendations or
     * the exit tip, and the next dialog built reads the new values.
     */
    private final GameConfig config = new GameConfig();
    private Activity activity;
    /**
     * The last dialog shown, kept so the next show and tearDown can dismiss it.
     */
    private QuitDialog shown;

    private final QuitDialog.QuitListener listener = new QuitDialog.QuitListener() {
        public void onQuit() {
            heard.add("quit");
        }

        public void onGameStart(String gameId) {
            heard.add("start " + gameId);
        }

        public void onCancel() {
            heard.add("cancel");
        }
    };

    @Before
    public void setUp() {
        config.setRecommendEnabled(true);
        GameConfig.AdIds ids = new GameConfig.AdIds();
        // An express code id lets the dialog's game-end ad load, which
        // modesShowRecommendationsAndAd checks through the ad container's children.
        ids.setExpressFeedAdCodeId("end_express");
        config.setAdIds(ids);
        // As the plug-in starts them: the ad SDK, then the game SDK with the plug-in's image loader.
        FeedAdLoader.getAdManager();
        GameSdk.initCmGameSdk(RuntimeEnvironment.getApplication(), config, new GameSdkManager.HostImageLoader(), false);
        // Caches the two games by id so the recommendation lists can show their names; show passes
        // the same ids to the dialog.
        GameInfoCache.setGameSdkInfo(new Gson().fromJson(
                "{\"game_list\":[{\"game_id\":\"snake\",\"name\":\"Snake\"},{\"game_id\":\"sudoku\",\"name\":\"Sudoku\"}]}",
                CmGameSdkInfo.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows a new dialog, dismissing the one before: the game-end ad lives in one at a time. */
    private QuitDialog show(int mode) {
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        QuitDialog dialog = new QuitDialog(activity, mode, Arrays.asList("snake", "sudoku"), "source", "game1", listener);
        dialog.show();
        // Drains posted main-thread work, so the ad and the lists are in place when show returns.
        shadowOf(Looper.getMainLooper()).idle();
        shown = dialog;
        return dialog;
    }

    @After
    public void tearDown() {
        // Every test calls show at least once, so shown is set by the time this runs.
        if (shown.isShowing()) {
            shown.dismiss();
        }
    }

    private static List<String> quitRows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("gamesdk_report")) {
            // Keeps only the quit-dialog rows and drops the table name, which ends at the first
            // space.
            if (item.msg.startsWith("cmgamesdk_quit_dialog")) {
                rows.add(item.msg.substring(item.msg.indexOf(' ') + 1));
            }
        }
        return rows;
    }

    private static String names(ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's second child holds the game name. Names are joined with a trailing
            // semicolon, for example Snake;Sudoku;.
            out.append(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText()).append(';');
        }
        return out.toString();
    }

    @Test
    public void modesShowRecommendationsAndAd() {
        QuitDialog first = show(1);
        ViewGroup recommend = first.findViewById(R.id.cmgame_sdk_game_recommend_layout);
        // Mode 1 fills the recommend layout with a GameListAdView; mode 2 below uses a
        // FeedListAdView.
        assertTrue(recommend.getChildAt(0) instanceof GameListAdView);
        assertEquals("Snake;Sudoku;", names((ViewGroup) recommend.getChildAt(0)));
        ViewGroup ad = first.findViewById(R.id.cmgame_sdk_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildCount() > 0);
        first.dismiss();
        // Dismissing the dialog hides the ad container, even when no button was pressed.
        assertEquals(View.GONE, ad.getVisibility());

        QuitDialog second = show(2);
        recommend = second.findViewById(R.id.cmgame_sdk_game_recommend_layout);
        assertTrue(recommend.getChildAt(0) instanceof FeedListAdView);
        assertEquals("Snake;Sudoku;", names((ViewGroup) recommend.getChildAt(0)));
        // Each show logs one row with action=1, its mode and the source name.
        assertEquals(Arrays.asList("action=1&mode=1&name=source", "action=1&mode=2&name=source"), quitRows());
    }

    @Test
    public void recommendationsOffHideTheirSectionsAndSetButtonMargins() {
        config.setRecommendEnabled(false);
        QuitDialog dialog = show(1);
        assertEquals(View.GONE, dialog.findViewById(R.id.cmgame_sdk_line).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout).getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams margins = (LinearLayout.LayoutParams)
                dialog.findViewById(R.id.cmgame_sdk_buttonlayout).getLayoutParams();
        // The margins are given in dp and converted with the screen density. At density 1.5, for
        // example, 90 dp becomes 135 px and 210 dp becomes 315 px.
        assertEquals(Math.round(90 * density), margins.leftMargin);
        assertEquals(Math.round(210 * density), margins.topMargin);
        assertEquals(Math.round(90 * density), margins.rightMargin);
        assertEquals(Math.round(160 * density), margins.bottomMargin);
    }

    @Test
    public void exitTipShownUnlessEmptyOrTooLong() {
        config.setExitTip("Stay for <b>one more</b> round?");
        TextView tip = show(1).findViewById(R.id.cmgame_sdk_tv_tv_exit_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The b tags are gone from the text, so the tip is rendered as markup rather than shown as
        // written.
        assertEquals("Stay for one more round?", tip.getText().toString());

        config.setExitTip("");
        assertEquals(View.GONE, show(1).findViewById(R.id.cmgame_sdk_tv_tv_exit_tip).getVisibility());
        // Builds a tip of 61 x characters, which is hidden; the 60-character tip below is still
        // shown, so 60 is the longest length allowed.
        config.setExitTip(new String(new char[61]).replace('\0', 'x'));
        assertEquals(View.GONE, show(1).findViewById(R.id.cmgame_sdk_tv_tv_exit_tip).getVisibility());
        config.setExitTip(new String(new char[60]).replace('\0', 'x'));
        assertEquals(View.VISIBLE, show(1).findViewById(R.id.cmgame_sdk_tv_tv_exit_tip).getVisibility());
    }

    @Test
    public void buttonsReachListenerAndDismissReleasingTheAd() {
        int[] buttons = {R.id.cmgame_sdk_tv_quit_btn, R.id.cmgame_sdk_tv_cancel_btn, R.id.cmgame_sdk_iv_close_btn};
        for (int button : buttons) {
            QuitDialog dialog = show(2);
            ViewGroup ad = dialog.findViewById(R.id.cmgame_sdk_ad_container);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            // Every button closes the dialog and leaves the ad container empty.
            assertEquals(0, ad.getChildCount());
        }
        // The quit button calls onQuit, while both the cancel and close buttons call onCancel.
        assertEquals(Arrays.asList("quit", "cancel", "cancel"), heard);
        // Each show logs action=1 and is followed by its button's row: action=3 after quit,
        // action=4 after cancel. The close button adds no row of its own.
        assertEquals(Arrays.asList("action=1&mode=2&name=source", "action=3&mode=2&name=source",
                "action=1&mode=2&name=source", "action=4&mode=2&name=source", "action=1&mode=2&name=source"), quitRows());
    }

    @Test
    public void recommendedGameStartDismissesAndIsForwarded() {
        QuitDialog dialog = show(1);
        ViewGroup list = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout)).getChildAt(0);
        // The second row is Sudoku, so the listener gets its id while the report row uses its
        // name.
        list.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("start sudoku"), heard);
        assertTrue(quitRows().contains("action=2&mode=1&name=Sudoku"));
    }
}
