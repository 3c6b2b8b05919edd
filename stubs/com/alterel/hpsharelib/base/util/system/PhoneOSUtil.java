// Stand-in for the host's shared library: which OS skin the phone runs (MIUI on Xiaomi phones).
package com.alterel.hpsharelib.base.util.system;

import android.os.Build;

public class PhoneOSUtil {
    public static class Data {
        private final String os;

        Data(String os) {
            this.os = os;
        }

        public String getOs() {
            return os;
        }
    }

    public static Data getData() {
        return new Data("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ? "MIUI" : "Android");
    }
}
