// Stand-in for the host's plug-in framework: the public fields the host adds to each report.
package com.cm.plugincluster.common;

import android.text.TextUtils;

public class InfocPublicData {
    private final String publicData;

    public InfocPublicData(String publicData) {
        this.publicData = publicData;
    }

    /** Solid once the host knows all of its fields. */
    public boolean isSolid() {
        return !TextUtils.isEmpty(publicData);
    }

    public String getPublicData() {
        return publicData;
    }
}
