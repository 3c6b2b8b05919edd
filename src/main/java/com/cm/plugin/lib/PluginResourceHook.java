/*
 * Checks whether the resources of the com.cm.plugin.lib bundle are already injected into the
 * delegate resources. If they are not, it looks up that bundle and injects its archive file path
 * again. Any Exception is logged and swallowed, so a failed hook leaves the resources as they
 * were.
 */
package com.cm.plugin.lib;

import android.util.Log;

import com.alterel.hpcommonlib.HostHelper;
import com.cm.plugincluster.common.proxy.CMLogUtilsProxy;

import org.acdd.framework.BundleManager;
import org.acdd.runtime.DelegateResources;
import org.acdd.runtime.RuntimeVariables;
import org.osgi.framework.Bundle;

public class PluginResourceHook {
    public static void hookResources() {
        try {
            if (!DelegateResources.isAlreadyInjectThisResource("com.cm.plugin.lib")) {
                CMLogUtilsProxy.e("LibPlugin", "LibApplication hook resource fail ");
                // If no bundle is found, reinjection is skipped after the failure log.
                Bundle ttBundle = BundleManager.getBundle("com.cm.plugin.lib");
                if (ttBundle != null) {

                    String bundleFilePath = ttBundle.getArchive().getArchiveFile().getAbsolutePath();
                    CMLogUtilsProxy.e("LibPlugin", "LibApplication start hook resource again ");
                    //再次注入资源名
                    DelegateResources.newDelegateResources(HostHelper.getApplication(), RuntimeVariables.delegateResources, bundleFilePath, true);
                    CMLogUtilsProxy.e("LibPlugin", "LibApplication start hook resource success ---> ");
                }
            }
        } catch (Exception e) {
            Log.e("LibPlugin", "LibApplication start hook resource error", e);
        }
    }
}
