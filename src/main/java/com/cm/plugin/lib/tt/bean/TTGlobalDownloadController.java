/*
 * Lazily created singleton that forwards download status changes and task removals to the
 * TTAdManager's global app download controller. init must supply a manager first; until then, and
 * whenever the context is null, both calls do nothing.
 */
package com.cm.plugin.lib.tt.bean;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.cm.plugincluster.libplugin.tt.ITTGlobalDownloadController;

public class TTGlobalDownloadController implements ITTGlobalDownloadController {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TTGlobalDownloadController mInstance;
    private TTAdManager mTTAdManager;

    private TTGlobalDownloadController(){
    }

    public static TTGlobalDownloadController getInstance(){
        if (mInstance == null) {
            synchronized (TTGlobalDownloadController.class) {
                if (mInstance == null) {
                    mInstance = new TTGlobalDownloadController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Can be called again, which replaces the manager that later calls use.
     */
    public void init(TTAdManager ttAdManager){
        mTTAdManager = ttAdManager;

    }

    @Override
    public Object cmdCommon(Object... params) {
        return null;
    }

    @Override
    public void changeDownloadStatus(Context context, int downloadStatus, long downloadId) {
        // Without a context or a manager the request is dropped with no error.
        if (context != null && mTTAdManager != null){
            mTTAdManager.getGlobalAppDownloadController(context).changeDownloadStatus(downloadStatus,downloadId);
        }
    }

    @Override
    public void removeDownloadTask(Context context, long downloadId) {
        if (context != null && mTTAdManager != null){
            mTTAdManager.getGlobalAppDownloadController(context).removeDownloadTask(downloadId);
        }
    }
}
