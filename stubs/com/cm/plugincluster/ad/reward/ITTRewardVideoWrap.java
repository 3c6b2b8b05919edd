// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.ad.reward;

import android.app.Activity;

public interface ITTRewardVideoWrap {
    void showReward(IRewardVideoAdInteractionListener listener, IRewardVideoAd ad);

    void downLoadReward(IRewardVideoAdApkDownloadListener listener, IRewardVideoAd ad);

    void showRewardVideoAd(Activity activity);

    boolean isRewardVideoAdLoad();

    int getInteractionType();

    void setShowDownLoadBar(boolean show);
}
