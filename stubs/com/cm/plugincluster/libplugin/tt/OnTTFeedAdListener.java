// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.tt;

import java.util.List;

public interface OnTTFeedAdListener {
    void onError(int code, String message);

    void onAdLoad(List<ITTFeedAdBean> ads);
}
