/*
 * Wraps a TTAppDownloadInfo and passes its id, status key and byte counts straight through, while
 * package name, position id and replace id come from setters that the caller fills in. The text
 * getters give "" when a value is unset or empty. Download actions go through the shared
 * TTGlobalDownloadController singleton rather than through this bean.
 */
package com.cm.plugin.lib.tt.bean;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.cm.plugincluster.libplugin.tt.ITTGlobalDownloadBean;
import com.cm.plugincluster.libplugin.tt.ITTGlobalDownloadController;

public class TTGlobalDownloadBean implements ITTGlobalDownloadBean {
    /**
     * The numeric and name getters read this directly, so it must be non-null before any of them
     * is called.
     */
    private TTAppDownloadInfo mTTAppDownloadInfo;
    private String mPkgName;
    private String mPosId;
    private String mReplaceId;

    public TTGlobalDownloadBean(TTAppDownloadInfo TTAppDownloadInfo) {
        mTTAppDownloadInfo = TTAppDownloadInfo;
    }

    @Override
    public int getInternalStatusKey() {
        return mTTAppDownloadInfo.getInternalStatusKey();
    }

    @Override
    public Object cmdCommon(Object... params) {
        return null;
    }

    /**
     * Every bean returns the same process-wide controller, which only acts once it has been given
     * a TTAdManager through init.
     */
    @Override
    public ITTGlobalDownloadController getGlobalDownloadController() {
        return TTGlobalDownloadController.getInstance();
    }

    @Override
    public long getId() {
        return mTTAppDownloadInfo.getId();
    }

    @Override
    public long getTotalBytes() {
        return mTTAppDownloadInfo.getTotalBytes();
    }

    @Override
    public long getCurrBytes() {
        return mTTAppDownloadInfo.getCurrBytes();
    }

    @Override
    public String getFileName() {
        // getFileName and getTitleName both return the app name, with "" in place of null or
        // empty.
        String appName = mTTAppDownloadInfo.getAppName();
        return TextUtils.isEmpty(appName) ? "" : appName;
    }

    @Override
    public String getTitleName() {
        String appName = mTTAppDownloadInfo.getAppName();
        return TextUtils.isEmpty(appName) ? "" : appName;
    }

    @Override
    public String getPkgName() {
        // Reads back as "" until setPkgName is called with a non-empty value; the position and
        // replace ids follow the same rule.
        return TextUtils.isEmpty(mPkgName) ? "" : mPkgName;
    }

    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
    }

    @Override
    public String getPosId() {
        return TextUtils.isEmpty(mPosId) ? "" : mPosId;
    }

    public void setPosId(String posId) {
        mPosId = posId;
    }

    @Override
    public String getReplaceId() {
        return TextUtils.isEmpty(mReplaceId) ? "" : mReplaceId;
    }

    public void setReplaceId(String replaceId) {
        mReplaceId = replaceId;
    }
}
