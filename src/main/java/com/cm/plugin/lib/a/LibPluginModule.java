/*
 * Factory returned by the module command. Each getter builds a new loader or wrapper for feed,
 * reward video or full-screen video ads, so nothing is shared between calls. The version getter
 * returns a fixed string.
 */
package com.cm.plugin.lib.a;

import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cm.plugin.lib.tt.fullscreen.FullScreenVideoLoader;
import com.cm.plugin.lib.tt.fullscreen.FullScreenVideoWrap;
import com.cm.plugin.lib.tt.reward.RewardVideoLoader;
import com.cm.plugin.lib.tt.reward.RewardVideoWrap;
import com.cm.plugincluster.ad.reward.IRewardVideoAdLoaderProxy;
import com.cm.plugincluster.ad.reward.ITTRewardVideoWrap;
import com.cm.plugincluster.ad.video.fullscreen.IFullScreenVideoAdLoaderProxy;
import com.cm.plugincluster.ad.video.fullscreen.ITTFullScreenVideoWrap;
import com.cm.plugincluster.libplugin.tt.ILibPluginModule;
import com.cm.plugincluster.libplugin.tt.ITTFeedAdLoader;

public class LibPluginModule implements ILibPluginModule {


    @Override
    public ITTFeedAdLoader getTTFeedAdLoader() {
        return new FeedAdLoader();
    }

    @Override
    public String getTTVersion() {
        // Returned as a constant and not queried at runtime, so the value changes only by editing
        // this line.
        return "1.9.9.2";
    }

    @Override
    public IRewardVideoAdLoaderProxy getTTRewardVideoAdLoader() {
        return new RewardVideoLoader();
    }

    @Override
    public IFullScreenVideoAdLoaderProxy getFullScreenVideoAdLoader() {
        return new FullScreenVideoLoader();
    }

    /**
     * The wrappers are also new objects on every call and are separate from any loader returned
     * above.
     */
    @Override
    public ITTRewardVideoWrap getTTShowRewardVideo() {
        return new RewardVideoWrap();
    }

    @Override
    public ITTFullScreenVideoWrap getTTFullScreenVideoWrap() {
        return new FullScreenVideoWrap();
    }
}
