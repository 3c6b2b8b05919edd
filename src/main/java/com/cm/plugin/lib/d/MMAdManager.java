/*
 * Process-wide singleton that decides whether the MM ad SDK path can be used and hands out ad
 * workers. The constructor loads the posId-to-replacement-id map from cloud config once.
 * initMMAdSdk then marks the manager initialized on the main thread, either directly or by posting
 * an InitRunnable. isSupportMMSdk and getMiIdByPosId read that map under the shared lock, and
 * getAdWorker returns a worker only after initialization has run.
 */
package com.cm.plugin.lib.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.PhoneOSUtil;
import com.alterel.hpsharelib.base.util.system.RuntimeCheck;
import com.alterel.pluginscommonlib.PluginLog;
import com.cm.plugincluster.libplugin.mm.IMMAdListener;
import com.cm.plugincluster.libplugin.mm.IMMAdManager;
import com.cm.plugincluster.libplugin.mm.IMMAdWorker;

import java.util.Map;

public class MMAdManager implements IMMAdManager {

    /**
     * Uses double-checked locking. Because the field is volatile, a thread that sees a non-null
     * instance also sees its fully constructed fields.
     */
    private static volatile MMAdManager instance = null;
    /**
     * One static lock guards singleton creation, the initialized flag, and reads of the map.
     */
    private static final Object lock = new Object();

    private volatile boolean initialized;
    private String deviceId;
    private PhoneOSUtil.Data osData;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Loaded only in the constructor, so cloud changes made later are not seen by this instance.
     */
    private volatile Map<String, String> replaceIds;

    private MMAdManager() {
        replaceIds = MMCloudConfig.loadReplaceIds();
    }

    public static MMAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new MMAdManager();
            }
        }
        return instance;
    }

    @Override
    public boolean initMMAdSdk() {
        if (!isSdkEnabled()) return false;
        if (!isMiuiDevice()) return false;
        Context context = HostHelper.getAppContext();
        // Without an app context, no init is attempted and the current flag is returned.
        if (context == null) return isInitialized();
        if (isInitialized()) return true;
        // innerInit runs only on the main thread. When called from another thread the init is
        // posted instead, so this call may return false and a later call returns true once the
        // post has run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            innerInit(context);
        } else {
            mainHandler.post(new InitRunnable(this, context));
        }
        return isInitialized();
    }

    private boolean isSdkEnabled() {
        return true;
    }

    private boolean isInitialized() {
        synchronized (lock) {
            return initialized;
        }
    }

    /*package*/ final void innerInit(Context context) {
        // Checking and setting the flag under the lock means a direct call and a posted
        // InitRunnable cannot both log; whichever comes second returns early.
        synchronized (lock) {
            if (initialized) return;
            PluginLog.info("MM_AD", "MMAdManagerImpl innerInit");
            initialized = true;
        }
    }

    @Override
    public boolean isSupportMMSdk(String posId) {
        // Only the worker and UI processes can qualify. The device id must be readable, the OS
        // must be MIUI, the cloud switch must be on, and the posId must have a replacement; for
        // example, posId "a" returns true only if the map loaded at construction has key "a".
        if (RuntimeCheck.isWorkerProcess() || RuntimeCheck.isUIProcess()) {
            String imei = getDeviceId();
            if (TextUtils.isEmpty(imei)) {
                PluginLog.info("MM_AD", "MMAdManagerImpl IMEI is EMPTY");
            } else if (isMiuiDevice()) {
                boolean enabled = MMCloudConfig.isXiaomiSdkEnabled();
                if (enabled) {
                    synchronized (lock) {
                        enabled = replaceIds.containsKey(posId);
                    }
                    return enabled;
                }
            }
        }
        return false;
    }

    @Override
    public String getMiIdByPosId(String posId) {
        synchronized (lock) {
            String miId = replaceIds.get(posId);
            // A posId with no entry maps to an empty string, so callers never receive null here.
            if (miId == null) miId = "";
            return miId;
        }
    }

    @Override
    public IMMAdWorker getAdWorker(Context context, ViewGroup contentView, IMMAdListener listener, int from) {
        MMAdWorker worker = null;
        // Returns null until innerInit has set the flag, or when the context or view is null. The
        // listener and from values are passed through unchecked.
        if (initialized && context != null && contentView != null) {
            worker = MMAdWorker.create(context, contentView, listener, from);
        }
        return worker;
    }

    @Override
    public Object cmdCommon(Object... args) {
        return null;
    }

    private String getDeviceId() {
        // The id is cached after the first non-empty read. Any exception, such as a
        // SecurityException when the phone-state permission is missing, is ignored and leaves the
        // id empty, so a later call tries again.
        if (TextUtils.isEmpty(deviceId)) {
            Context context = HostHelper.getAppContext();
            if (context != null) {
                try {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = manager.getDeviceId();
                } catch (Exception e) {
                }
            }
        }
        return deviceId;
    }

    private boolean isMiuiDevice() {
        // OS data is fetched once and cached, and a null result is fetched again on the next call.
        if (osData == null) {
            osData = PhoneOSUtil.getData();
        }
        return osData != null && "MIUI".equalsIgnoreCase(osData.getOs());
    }
}
