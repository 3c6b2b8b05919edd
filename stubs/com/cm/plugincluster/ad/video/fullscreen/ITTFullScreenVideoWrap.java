// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.video.fullscreen;

import android.app.Activity;

public interface ITTFullScreenVideoWrap {
    void showReward(IFullScreenVideoAdInteractionListener listener, IFullScreenVideoAd ad);

    void downLoadReward(IFullScreenVideoAdApkDownloadListener listener, IFullScreenVideoAd ad);

    void showRewardVideoAd(Activity activity, IFullScreenVideoAd ad);

    boolean isRewardVideoAdLoad();

    int getInteractionType();

    void setShowDownLoadBar(boolean show);
}
