// Stand-in for the host's plug-in framework: the interface the host calls the plug-in through.
package com.cm.plugincluster.libplugin.tt;

import com.cm.plugincluster.ad.reward.IRewardVideoAdLoaderProxy;
import com.cm.plugincluster.ad.reward.ITTRewardVideoWrap;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoaderProxy;
import com.cm.plugincluster.ad.video.fullscreen.ITTFullScreenVideoWrap;

public interface ILibPluginModule {
    ITTFeedAdLoader getTTFeedAdLoader();

    String getTTVersion();

    IRewardVideoAdLoaderProxy getTTRewardVideoAdLoader();

    IFullScreenVideoAdLoaderProxy getFullScreenVideoAdLoader();

    ITTRewardVideoWrap getTTShowRewardVideo();

    ITTFullScreenVideoWrap getTTFullScreenVideoWrap();
}
