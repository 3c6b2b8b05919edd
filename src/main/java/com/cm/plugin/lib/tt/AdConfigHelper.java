/*
 * Reads cloud-config switches for TT ads. isOptSwitchOn looks up a per-placement section.
 * isTtVideoEnabled checks a cloud video switch, then tests whether the installed TT SDK version
 * appears in a cloud JSON list of excluded versions.
 */
package com.cm.plugin.lib.tt;

import android.text.TextUtils;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.pluginscommonlib.CloudConfig;
import com.cm.plugin.lib.a.LibPluginModule;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigHelper {

    /**
     * 加载广告时是否使用优化过的请求数
     */
    public static boolean isOptSwitchOn(String placeId) {
        // A null or empty placeId gives false without querying config.
        boolean ret = false;
        if (!TextUtils.isEmpty(placeId)) {
            // For example, placeId "123" reads section "load_ad_opt_section_123", the same section
            // FeedAdLoader reads its request count from.
            String optSection = "load_ad_opt_section_" + placeId;
            ret = CloudConfig.getBooleanValue(1, optSection, "load_ad_opt_switch", false);
        }
        return ret;
    }

    /**
     * 云端开关打开，且当前头条SDK版本不在云端版本列表中时返回true
     */
    public static boolean isTtVideoEnabled() {
        boolean ret = false;
        // The switch defaults to true when the config has no value.
        boolean switchOn = CloudConfigDataGetter.getBooleanValue(1, "cm_cn_business_tt_sdk", "video_switch", true);
        if (switchOn) {
            LibPluginModule module = new LibPluginModule();
            String ttVersion = module.getTTVersion();
            String versionJson = CloudConfigDataGetter.getStringValue(1, "cm_cn_business_tt_sdk", "video_tt_sdk_ver", "");
            // When no version list is configured, no version is excluded.
            if (TextUtils.isEmpty(versionJson)) {
                ret = true;
            } else {
                try {
                    // Expects {"version":[...]}. A missing or non-array "version" leaves the list
                    // empty, so video stays enabled.
                    JSONObject json = new JSONObject(versionJson);
                    ArrayList<String> cloudVersions = new ArrayList<String>();
                    JSONArray jsonVersions = json.optJSONArray("version");
                    if (jsonVersions != null) {
                        for (int i=0; i<jsonVersions.length(); i++) {
                            String item = jsonVersions.optString(i);
                            if (!TextUtils.isEmpty(item)) {
                                // Both sides are trimmed and lower-cased, so " 2.5.A " in the
                                // cloud matches an SDK version of "2.5.a".
                                cloudVersions.add(item.trim().toLowerCase());
                            }
                        }
                    }

                    // An empty SDK version counts as unlisted and enables video.
                    if (TextUtils.isEmpty(ttVersion) || !cloudVersions.contains(ttVersion.trim().toLowerCase())) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                } catch (JSONException e) {
                    // Malformed JSON enables video rather than disabling it.
                    ret = true;
                }
            }
        }

        return ret;
    }
}
