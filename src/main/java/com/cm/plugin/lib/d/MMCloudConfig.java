/*
 * Reads the ad SDK settings from cloud config. One is a boolean switch that defaults to false; the
 * other is a JSON array of objects that is turned into a posId-to-replacement-id map.
 */
package com.cm.plugin.lib.d;

import android.text.TextUtils;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.pluginscommonlib.PluginLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MMCloudConfig {

    public static boolean isXiaomiSdkEnabled() {
        return CloudConfigDataGetter.getBooleanValue(1, "xiaomi_sdk", "sdk_switch", false);
    }

    public static HashMap<String, String> loadReplaceIds() {
        HashMap<String, String> map = new HashMap<>();
        String str = CloudConfigDataGetter.getStringValue(
                1, "xiaomi_sdk", "support_replace_ids", "");
        PluginLog.debug("MM_AD", "support replace ids :" + str);
        // An empty config string gives an empty map, and invalid JSON is caught below, also giving
        // an empty map.
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray array = new JSONArray(str);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        String pId = object.optString("p_id");
                        String mId = object.optString("m_id");
                        // Entries missing either field are skipped, and a later duplicate p_id
                        // overwrites the earlier one. For example,
                        // [{"p_id":"a","m_id":"b"},{"p_id":"c"}] yields {a=b}.
                        if (!TextUtils.isEmpty(pId) && !TextUtils.isEmpty(mId)) {
                            map.put(pId, mId);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
