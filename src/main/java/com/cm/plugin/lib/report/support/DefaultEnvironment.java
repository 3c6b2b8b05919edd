/*
 * Fixed settings handed to the support client. They cover the asset names for the format and
 * control files and their destination paths under the plugin's relative path. They also cover the
 * native library path, cache and preference names, cache counts, the two network intervals, and
 * the client version and prefix.
 */
package com.cm.plugin.lib.report.support;

import com.cmcm.support.KSupportEnv;
import com.cmcm.support.bridge.PluginPathUtil;

final class DefaultEnvironment implements KSupportEnv.Environment {

    @Override
    public String getFmtAssetFileName() {
        return "kfmt_lib.dat";
    }

    @Override
    public String getCtrlAssetFileName() {
        return "kctrl_lib.dat";
    }

    @Override
    public String getFmtDstFilePath() {
        // The destination is the relative path for "com.cm.plugin.lib" with the same file name as
        // the asset appended, and the control file follows the same rule.
        return PluginPathUtil.getRelativePath("com.cm.plugin.lib") + "kfmt_lib.dat";
    }

    @Override
    public String getCtrlDstFilePath() {
        return PluginPathUtil.getRelativePath("com.cm.plugin.lib") + "kctrl_lib.dat";
    }

    @Override
    public String getNativeLibPathName() {
        return "/lib/libcmcm_support.so";
    }

    @Override
    public String getCacheDirectoryName() {
        return "ksupport_lib";
    }

    @Override
    public String getPreferenceConfigName() {
        return "cmcm_support_lib";
    }

    @Override
    public int getMaxCacheCount() {
        return 2000;
    }

    @Override
    public int getDeleteCacheNum() {
        return 500;
    }

    @Override
    public int getIntervalWifiNet() {
        // 300 * 1000 gives 300,000, and the mobile value of 1800 * 1000 gives 1,800,000, six times
        // larger.
        return 300 * 1000;
    }

    @Override
    public int getIntervalMobileNet() {
        return 1800 * 1000;
    }

    @Override
    public String getClientVersion() {
        return "10011920081110";
    }

    @Override
    public String getClientPrefix() {
        return "lib_";
    }
}
