/*
 * Supplies the support client with the application context, the debug flag, the shared environment
 * from EnvHolder, and public data from CommonLibEnv. The public data object is cached between
 * calls.
 */
package com.cm.plugin.lib.report.support;

import android.content.Context;

import com.alterel.pluginscommonlib.CommonLibEnv;
import com.cm.plugincluster.common.InfocPublicData;
import com.cmcm.support.ISupportContext;
import com.cmcm.support.KSupportEnv;
import com.cmcm.support.KSupportPublicBean;

class ContextProvider implements ISupportContext {
    final SupportWrapper owner;
    final Context appContext;
    private InfocPublicData cachedPublicData;

    ContextProvider(SupportWrapper owner, Context context) {
        this.owner = owner;
        appContext = context;
    }

    @Override
    public String getPublicData() {
        // The object is refetched whenever isSolid() is false, so an incomplete snapshot is
        // replaced on a later call instead of being kept.
        if (cachedPublicData == null || !cachedPublicData.isSolid()) {
            cachedPublicData = CommonLibEnv.getInfocPublicData();
        }
        return cachedPublicData.getPublicData();
    }

    @Override
    public Context getApplicationContext() {
        return appContext;
    }

    @Override
    public Boolean isDebugMode() {
        return CommonLibEnv.isDebug();
    }

    @Override
    public KSupportEnv.Environment getEnv() {
        return EnvHolder.getEnvironment();
    }

    @Override
    public KSupportPublicBean getPublicBean() {
        // No public bean is supplied, and callers always get null.
        return null;
    }
}
