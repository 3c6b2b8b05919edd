// Stand-in for the host's shared library: cloud config. It answers what the host set, else the
// caller's default.
package com.alterel.hpsharelib.recommendapps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CloudConfigDataGetter {
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private static String name(int function, String section, String key) {
        return function + "/" + section + "/" + key;
    }

    /** The host sets a value (null removes it). */
    public static void setValue(int function, String section, String key, String value) {
        if (value == null) {
            VALUES.remove(name(function, section, key));
        } else {
            VALUES.put(name(function, section, key), value);
        }
    }

    public static String getStringValue(int function, String section, String key, String defValue) {
        String value = VALUES.get(name(function, section, key));
        return value == null ? defValue : value;
    }

    public static boolean getBooleanValue(int function, String section, String key, boolean defValue) {
        String value = VALUES.get(name(function, section, key));
        return value == null ? defValue : Boolean.parseBoolean(value);
    }

    public static int getIntValue(int function, String section, String key, int defValue) {
        try {
            return Integer.parseInt(getStringValue(function, section, key, String.valueOf(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
