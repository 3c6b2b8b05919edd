/*
 * Runs as a single Robolectric test. run() reads the action and cloud settings from system
 * properties, stores the cloud values, starts a local game server only for actions that need one,
 * installs the host's command handlers, starts the plug-in, and lets the main looper run before
 * perform() dispatches on the first action word. Plug-in features are reached through
 * CommanderManager.invokeCommand with numeric command ids, and each result or callback is printed
 * with the "[host]" prefix. Asynchronous work only completes because idle advances the main
 * looper's clock, so most actions idle after starting something. texts flattens a view tree into
 * bracketed strings so rendered screens can be printed.
 */
package com.cm.plugin.example;

import static com.cm.plugincluster.spec.CommanderManager.invokeCommand;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.cmgame.ui.CMFanGameBoxActivity;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.cm.plugin.lib.LibApplication;
import com.cm.plugin.lib.LibComponentActivity;
import com.cm.plugincluster.ad.reward.IRewardVideoAd;
import com.cm.plugincluster.ad.reward.IRewardVideoAdInteractionListener;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoadListener;
import com.cm.plugincluster.ad.reward.ITTRewardVideoWrap;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAd;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdInteractionListener;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoadListener;
import com.cm.plugincluster.ad.video.fullscreen.ITTFullScreenVideoWrap;
import com.cm.plugincluster.libplugin.google.IGoogleAdLoader;
import com.cm.plugincluster.libplugin.mm.IMMAdManager;
import com.cm.plugincluster.libplugin.tt.ILibPluginModule;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdBean;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdLoader;
import com.cm.plugincluster.libplugin.tt.OnTTFeedAdListener;
import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommandInvoker;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.feedad.GameEndFeedAdManager;
import com.cmcm.cmgame.feedad.FeedDislikeDialog;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.popup.MorePopupWindow;
import com.cmcm.cmgame.quit.QuitDialog;
import com.cmcm.cmgame.remote.GameDataApi;
import com.cmcm.support.KSupportClientWrap;

import gameserver.GameServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example host: it starts the plug-in as the host app does, performs the action named by
 * -Daction (see README.md) and prints what comes back. Cloud values come from
 * -Dcloud="section/key=value;...".
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    /**
     * Only actions whose first word is listed here get a game server process for the run; for
     * example "quit 2" starts one, "version" does not.
     */
    private static final List<String> NEEDS_SERVER = Arrays.asList("fragment", "gamebox", "quit");

    private static void print(Object what) {
        System.out.println("[host] " + what);
    }

    /**
     * Runs the main-looper tasks that fall due within the given simulated seconds, so posted and
     * delayed callbacks run without real waiting.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Each call builds a new Activity through its full setup, so no two callers share a screen.
     */
    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The host's side of the commands the plug-in sends it. */
    private static void hostCommands() {
        // One printing handler goes in for each id from 1204230 through 1204237 (eight ids), plus
        // one for 2400257; all are installed together under commander 1.
        final SparseArray<CommandInvoker> commands = new SparseArray<>();
        for (int id = 1204230; id <= 1204237; id++) {
            // Copied into a final local so each lambda captures its own id; the loop variable is
            // not effectively final and could not be captured.
            final int cmd = id;
            commands.put(cmd, params -> {
                print("host command " + cmd + " " + Arrays.toString(params));
                // Only this id does more than print: its first parameter must be a View, and it
                // becomes the content of a fresh screen.
                if (cmd == 1204232) {
                    screen().setContentView((View) params[0]);
                }
                return null;
            });
        }
        // Any call of this id gets Boolean.TRUE, whatever its parameters.
        commands.put(2400257, params -> Boolean.TRUE);
        CommanderManager.putCommander(1, new BaseCommander() {
            @Override
            protected SparseArray<CommandInvoker> buildFancyCommands() {
                return commands;
            }
        });
    }

    @Test
    public void run() throws Exception {
        // The action defaults to "version" and is split on runs of whitespace, so "feed 123 3"
        // gives action[0] "feed" plus two arguments. feed, place, reward, fullscreen and mm read
        // their arguments by position and need them present; only gamebox and quit check the
        // length.
        String[] action = System.getProperty("action", "version").trim().split("\\s+");
        // Each ';'-separated entry is split at the first '=' and then at the first '/', so
        // "ads/rate=a=b" stores value "a=b" under section "ads", key "rate". Entries without '='
        // are skipped; an entry that has '=' must also contain '/'.
        for (String entry : System.getProperty("cloud", "").split(";")) {
            String[] pair = entry.split("=", 2);
            if (pair.length == 2) {
                String[] name = pair[0].split("/", 2);
                CloudConfigDataGetter.setValue(1, name[0], name[1], pair[1]);
            }
        }
        // The server is launched before the plug-in starts and before the wait below, so requests
        // made during start-up can reach it.
        Process server = NEEDS_SERVER.contains(action[0]) ? GameServer.launch() : null;
        // The finally block stops the server even when start-up or the action throws.
        try {
            hostCommands();
            LibApplication.init();
            // Thirty simulated seconds let start-up work posted to the main looper run before
            // anything is read.
            idle(30);
            if (server != null) {
                // Polls up to 100 times, 50 ms apart (about five real seconds), for the game list
                // to reach the cache. If it never arrives, the action still runs.
                for (int i = 0; i < 100 && GameInfoCache.getGameSdkInfo() == null; i++) {
                    Thread.sleep(50);
                }
            }
            perform(action);
        } finally {
            if (server != null) {
                GameServer.stop(server);
            }
        }
    }

    private void perform(String[] action) throws InterruptedException {
        // The module is fetched for every action, including those that never use it.
        ILibPluginModule module = (ILibPluginModule) invokeCommand(2408449, null);
        switch (action[0]) {
            case "version":
                print("version " + invokeCommand(2408450, null));
                break;
            case "module":
                print(module.getClass().getName() + ", ad SDK " + module.getTTVersion());
                break;
            case "feed":
                ITTFeedAdLoader loader = module.getTTFeedAdLoader();
                // action[1] and action[2] go to the loader's init along with the application;
                // action[2] must parse as an int, or NumberFormatException ends the run.
                loader.init(RuntimeEnvironment.getApplication(), action[1], Integer.parseInt(action[2]));
                loader.loadAd(new OnTTFeedAdListener() {
                    public void onError(int code, String message) {
                        print("feed error " + code + " " + message);
                    }

                    public void onAdLoad(List<ITTFeedAdBean> ads) {
                        for (ITTFeedAdBean ad : ads) {
                            print("feed ad " + ad.getAdTitle() + " | " + ad.getAdDesc() + " | " + ad.getAdCoverImageUrl());
                        }
                    }
                });
                // One simulated second lets the loader's posted callbacks print before the action
                // returns.
                idle(1);
                break;
            case "place":
                // action[1] is passed as the command's extra parameter, and whatever the command
                // returns is printed.
                print("place id " + action[1] + " set: " + invokeCommand(2408456, null, action[1]));
                break;
            case "splash":
                invokeCommand(2408458, null);
                // Idles four simulated seconds so that delayed work posted by the command can run.
                idle(4);
                break;
            case "reward":
                reward(module, action[1]);
                break;
            case "fullscreen":
                fullScreen(module, action[1]);
                break;
            case "mm":
                IMMAdManager mm = (IMMAdManager) invokeCommand(2408452, null);
                print("mm init " + mm.initMMAdSdk() + ", supports " + action[1] + ": "
                        + mm.isSupportMMSdk(action[1]) + ", mi id '" + mm.getMiIdByPosId(action[1]) + "'");
                break;
            case "logger":
                print("logger " + invokeCommand(2408453, null));
                break;
            case "google":
                IGoogleAdLoader google = (IGoogleAdLoader) invokeCommand(2408454, null);
                google.init(RuntimeEnvironment.getApplication(), 1);
                google.loadAd(null, LibApplication.GOOGLE_REQUEST_ID);
                print("google loader " + google);
                break;
            case "banner":
                Activity activity = screen();
                FrameLayout parent = new FrameLayout(activity);
                // The parent becomes the screen's content before the command receives it, so the
                // views the command adds join a live hierarchy that texts can read.
                activity.setContentView(parent);
                invokeCommand(2408455, null, activity, parent);
                idle(1);
                print("banner: " + texts(parent));
                break;
            case "fragment":
                Activity host = screen();
                Fragment fragment = (Fragment) invokeCommand(2408459, null);
                // commitNow attaches the fragment synchronously, so its view exists when the next
                // lines read it; android.R.id.content is the activity's root content frame.
                host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
                idle(1);
                print(fragment.getClass().getSimpleName() + " games: " + texts((ViewGroup) fragment.getView()));
                break;
            case "gamebox":
                Intent intent = new Intent();
                // gamebox_open_from is put in the intent only when a second word is given.
                if (action.length > 1) {
                    intent.putExtra("gamebox_open_from", Integer.parseInt(action[1]));
                }
                Activity box = Robolectric.buildActivity(CMFanGameBoxActivity.class, intent).setup().get();
                idle(1);
                ViewGroup games = box.findViewById(com.alterel.cmgame.R.id.cmgame_gamebox);
                print("game box: " + texts(games));
                // Clicking the first row opens its game through an ACTION_VIEW intent. Robolectric
                // records the intent instead of starting it, and getNextStartedActivity hands it
                // back so its URL can be printed.
                games.getChildAt(0).performClick();
                print("opened " + shadowOf(box).getNextStartedActivity().getDataString());
                // Prints each report the support client recorded; "(now)" marks those with
                // commitNow set.
                for (KSupportClientWrap.Report report : KSupportClientWrap.reports()) {
                    print("report client got " + report.table + ": " + report.data + (report.commitNow ? " (now)" : ""));
                }
                break;
            case "component":
                Activity component = Robolectric.buildActivity(LibComponentActivity.class).setup().get();
                print("component screen " + component.getClass().getSimpleName() + " shows "
                        + ((ViewGroup) component.findViewById(android.R.id.content)).getChildAt(0));
                break;
            case "quit":
                // The quit mode defaults to 1 when no second word is given.
                quit(action.length > 1 ? Integer.parseInt(action[1]) : 1);
                break;
            case "endad":
                Activity game = screen();
                FrameLayout end = new FrameLayout(game);
                game.setContentView(end);
                // showAd's return value is printed at once, and the container's texts are printed
                // after one second of rendering. dismissAd is then checked through the number of
                // children left in the container.
                print("game-end ad shown: " + GameEndFeedAdManager.getInstance().showAd(end, "example", "2048"));
                idle(1);
                print("game-end ad: " + texts(end));
                GameEndFeedAdManager.getInstance().dismissAd();
                print("dismissed, container children: " + end.getChildCount());
                break;
            case "dislike":
                // This word carries two options of its own, while the dialog receives three
                // top-level words.
                FilterWord often = new FilterWord("Seen too often");
                often.addOption(new FilterWord("Today"));
                often.addOption(new FilterWord("This week"));
                FeedDislikeDialog dislike = new FeedDislikeDialog(screen(),
                        Arrays.asList(new FilterWord("Not interested"), often, new FilterWord("Misleading")));
                dislike.setOnFilterSelectListener(word -> print("disliked: " + word.getName()));
                dislike.show();
                ListView words = dislike.findViewById(com.cmcm.cmgame.R.id.cmgame_sdk_lv_dislike_custom);
                for (int i = 0; i < words.getAdapter().getCount(); i++) {
                    print("word " + i + ": " + ((FilterWord) words.getAdapter().getItem(i)).getName());
                }
                // Clicks the item at position 2 with id 2, the third row listed above; the
                // selection listener prints the chosen word if the dialog passes one on.
                words.performItemClick(null, 2, 2);
                break;
            case "more":
                Activity page = screen();
                MorePopupWindow more = new MorePopupWindow(page);
                more.setListener(new MorePopupWindow.MoreActionListener() {
                    public void onRefresh() {
                        print("more: refresh");
                    }

                    public void onFeedback() {
                        print("more: feedback");
                    }
                });
                // Anchored to the decor view because the bare screen has no other view.
                more.showAsDropDown(page.getWindow().getDecorView());
                idle(1);
                print("more popup: " + texts((ViewGroup) more.getContentView()));
                // After refresh is clicked, isShowing is printed to show whether the click also
                // closed the popup.
                more.getContentView().findViewById(com.cmcm.cmgame.R.id.cmgame_sdk_item_refresh).performClick();
                print("popup showing: " + more.isShowing());
                break;
            default:
                print("unknown action " + action[0]);
        }
    }

    /** The quit dialog of a game, with the games the server recommends for it. */
    private static void quit(int mode) throws InterruptedException {
        // Requests the recommendations for game "2048", then waits up to five seconds (100 × 50
        // ms) for them to reach the cache. The loop after the wait needs them to be present.
        GameDataApi.fetchQuitRecommend("2048", false);
        for (int i = 0; i < 100 && GameInfoCache.getQuitRecommendInfo() == null; i++) {
            Thread.sleep(50);
        }
        // QuitDialog receives only the recommended games' ids, in the order the server gave them.
        List<String> ids = new ArrayList<>();
        for (CmQuitRecommendInfo.QuitRecommendItemBean item : GameInfoCache.getQuitRecommendInfo().getQuitGameList()) {
            ids.add(item.getGameId());
        }
        QuitDialog dialog = new QuitDialog(screen(), mode, ids, "example", "2048", new QuitDialog.QuitListener() {
            public void onQuit() {
                print("quit: quit");
            }

            public void onGameStart(String gameId) {
                print("quit: start " + gameId);
            }

            public void onCancel() {
                print("quit: cancel");
            }
        });
        dialog.show();
        idle(1);
        // The whole decor view is flattened, so the title, buttons and game names all show up in
        // one line.
        print("quit dialog (mode " + mode + "): " + texts((ViewGroup) dialog.getWindow().getDecorView()));
        // isShowing is printed after the quit button is clicked, to show whether the dialog closed
        // itself.
        dialog.findViewById(com.cmcm.cmgame.R.id.cmgame_sdk_tv_quit_btn).performClick();
        print("dialog showing: " + dialog.isShowing());
    }

    /**
     * Walks the tree depth first in child order and writes each TextView's text in brackets.
     * Buttons count too, being TextViews; other non-group views add nothing. A row with an icon
     * and a "2048" label yields "[2048]".
     */
    private static String texts(ViewGroup group) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                out.append('[').append(((TextView) child).getText()).append(']');
            } else if (child instanceof ViewGroup) {
                out.append(texts((ViewGroup) child));
            }
        }
        return out.toString();
    }

    private static void reward(ILibPluginModule module, String placeId) {
        final ITTRewardVideoWrap wrap = module.getTTShowRewardVideo();
        // The show listener is built before loading, so it is ready to hand to the wrapper once
        // the ad arrives.
        final IRewardVideoAdInteractionListener events = new IRewardVideoAdInteractionListener() {
            public void onAdShow() {
                print("reward shown");
            }

            public void onAdVideoBarClick() {
                print("reward bar clicked");
            }

            public void onAdClose() {
                print("reward closed");
            }

            public void onVideoComplete() {
                print("reward video complete");
            }

            public void onAdError(int code, String message) {
                print("reward error " + code + " " + message);
            }

            public void onRewardVerify(boolean verify, int amount, String name) {
                print("reward verified " + verify + " " + amount + " " + name);
            }
        };
        // Only onRewardVideoAdLoad shows the ad: it gives the wrapper the listener and the ad,
        // then shows it on a new screen. The cached callback only prints.
        module.getTTRewardVideoAdLoader().loadRewardVideoAd(false, 1, placeId, new IRewardVideoAdLoadListener() {
            public void onError(int code, String message) {
                print("reward load error " + code + " " + message);
            }

            public void onRewardVideoAdLoad(IRewardVideoAd ad) {
                print("reward loaded");
                wrap.showReward(events, ad);
                wrap.showRewardVideoAd(screen());
            }

            public void onRewardVideoAdCached(IRewardVideoAd ad) {
                print("reward cached");
            }
        });
        // One simulated second gives the load callbacks time to run.
        idle(1);
    }

    private static void fullScreen(ILibPluginModule module, String placeId) {
        final ITTFullScreenVideoWrap wrap = module.getTTFullScreenVideoWrap();
        final IFullScreenVideoAdInteractionListener events = new IFullScreenVideoAdInteractionListener() {
            public void onAdShow() {
                print("full-screen video shown");
            }

            public void onAdVideoBarClick() {
                print("full-screen video bar clicked");
            }

            public void onAdClose() {
                print("full-screen video closed");
            }

            public void onVideoComplete() {
                print("full-screen video complete");
            }

            public void onSkippedVideo() {
                print("full-screen video skipped");
            }
        };
        // Same order as reward: load, then on load register the listener and show on a fresh
        // screen; here the ad itself is also passed to showRewardVideoAd.
        module.getFullScreenVideoAdLoader().loadRewardVideoAd(false, 2, placeId, new IFullScreenVideoAdLoadListener() {
            public void onError(int code, String message) {
                print("full-screen load error " + code + " " + message);
            }

            public void onFullScreenVideoAdLoad(IFullScreenVideoAd ad) {
                print("full-screen video loaded");
                wrap.showReward(events, ad);
                wrap.showRewardVideoAd(screen(), ad);
            }

            public void onFullScreenVideoAdCached(IFullScreenVideoAd ad) {
                print("full-screen video cached");
            }
        });
        idle(1);
    }
}
