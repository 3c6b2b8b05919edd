/*
 * Downloads the ad configuration JSON from the URL it is given in the background, parses it with
 * Gson into CmGameAdConfig, marks it remote and stores it in GameInfoCache, then writes the raw
 * response to cmgamenet_ad_config.json in the cache directory. Any exception is logged and
 * swallowed.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.google.gson.Gson;

import java.io.File;

final class AdConfigTask implements TaskExecutor.NamedRunnable {

    final String url;

    AdConfigTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String response = HttpClient.requestString(url, null, null);
            Log.i("gamesdk_GameData", "getGameAdConfigData got response:" + response.length());

            // An empty body skips parsing, caching and the file write, leaving the previous config
            // in place.
            if (!TextUtils.isEmpty(response)) {
                CmGameAdConfig config = new Gson().fromJson(response, CmGameAdConfig.class);
                config.setFromRemote(true);
                GameInfoCache.setAdConfig(config);

                // Write response to the cache file
                File cacheDir = FileUtils.getCacheDirectory(AppHelper.getContext());

                if (cacheDir != null) {
                    // The raw response text is written, not a re-serialized bean, so the file
                    // keeps fields the bean does not map.
                    FileUtils.writeString(PathUtils.withSeparator(cacheDir.getPath()) + "cmgamenet_ad_config.json",
                            response);
                }
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetGameAdConfigData error", e);
        }
    }

    @Override
    public String getName() {
        return "getGameAdConfigData";
    }
}
