// Stand-in for the host's common library: cloud config, read from the host's store.
package com.alterel.pluginscommonlib;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

public class CloudConfig {
    public static boolean getBooleanValue(int function, String section, String key, boolean defValue) {
        return CloudConfigDataGetter.getBooleanValue(function, section, key, defValue);
    }

    public static int getIntValue(int function, String section, String key, int defValue) {
        return CloudConfigDataGetter.getIntValue(function, section, key, defValue);
    }
}
