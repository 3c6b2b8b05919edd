/*
 * Sets up the plugin once per process, and only in the UI, worker, service or crash processes. It
 * hooks resources, reports activation, registers a CommandRegistry under key 73, and posts a
 * DelayedInitTask to run later. initCmGameBox separately sets up the game SDK with a close
 * listener and a JsonReporter.
 */
package com.cm.plugin.lib;

import android.os.Build;

import com.alterel.cmgame.GameSdkManager;
import com.alterel.cmgame.report.CloseListener;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.pluginscommonlib.b;
import com.alterel.pluginscommonlib.i;
import com.cm.plugin.lib.a.CommandRegistry;
import com.cm.plugin.lib.report.JsonReporter;
import com.cm.plugincluster.common.PluginActiveReport;
import com.cm.plugincluster.spec.CommanderManager;

public class LibApplication {
    private static final String TAG = "TT_AD";

    /**
     * 30 * 1000 = 30000, passed as the postDelayed delay for DelayedInitTask.
     */
    private static final long BIG_DATA_DELAYED_TIME = 30 * 1000;

    public static final String GOOGLE_REQUEST_ID = "ca-app-pub-0000000000000000~0000000000";

    private static volatile boolean mInit;

    /**
     * RuntimeCheck.init runs on every call, before the process checks; synchronized plus mInit
     * makes calls after the first successful one skip the rest.
     */
    public static synchronized void init() {
        RuntimeCheck.init(RuntimeCheck.getProcessName());
        if (!mInit && isSupportProcess()) {
            b.b(TAG, "LibApplication [init] ");
            // Set before the setup steps, so if one of them throws, later calls still skip setup.
            mInit = true;
            PluginResourceHook.hookResources();
            PluginActiveReport.reportActivie("com.cm.plugin.lib", "10011920120822");

            registerCommander();
            i.g().postDelayed(new DelayedInitTask(), BIG_DATA_DELAYED_TIME);
        }
    }

    private static boolean isSupportProcess() {

        return RuntimeCheck.isUIProcess()
                || RuntimeCheck.isWorkerProcess()
                || RuntimeCheck.isServiceProcess()
                || RuntimeCheck.isCrashProcess();
    }

    private static void registerCommander() {
        CommanderManager.putCommander(73, new CommandRegistry());
    }

    // Initializer handed to the game box SDK
    public static CloseListener sTtSdkInitializer = new TtSdkInitializer();

    public static void initCmGameBox() {
        // Below API 23 nothing is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GameSdkManager.init(HostHelper.getAppContext());
            GameSdkManager.setCloseListener(sTtSdkInitializer);
            GameSdkManager.setReportListener(new JsonReporter());
        }
    }

}
