/*
 * Downloads a JSON array of quit-recommendation items in the background, wraps the parsed list in
 * a CmQuitRecommendInfo marked remote, stores it in GameInfoCache and writes the raw response to
 * cmgamenet_quit_recommend_info.json. The generic list type comes from QuitRecommendTypeToken.
 * Errors are logged and swallowed.
 */
package com.cmcm.cmgame.remote;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

final class QuitRecommendTask implements TaskExecutor.NamedRunnable {

    final String url;

    QuitRecommendTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String response = HttpClient.requestString(url, null, null);
            Log.i("gamesdk_GameData", "getQuitRecommendInfoData got response:" + response.length());

            if (!TextUtils.isEmpty(response)) {
                // A TypeToken subclass keeps the element type at runtime; with a plain List.class,
                // Gson would produce maps instead of item beans.
                Type type = new QuitRecommendTypeToken(this).getType();

                List<CmQuitRecommendInfo.QuitRecommendItemBean> jsonItemList = new Gson().fromJson(response, type);
                CmQuitRecommendInfo config = new CmQuitRecommendInfo();
                // The response is a bare list, not a config object, so the wrapper is built here
                // and flagged remote by hand.
                config.setFromRemote(true);
                config.setQuitGameList(jsonItemList);

                GameInfoCache.setQuitRecommendInfo(config);

                // Write response to the cache file
                File cacheDir = FileUtils.getCacheDirectory(AppHelper.getContext());

                if (cacheDir != null) {
                    FileUtils.writeString(PathUtils.withSeparator(cacheDir.getPath())
                            + "cmgamenet_quit_recommend_info.json", response);
                }
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetQuitRecommendInfoData error", e);
        }
    }

    @Override
    public String getName() {
        return "getQuitRecommendInfoData";
    }
}
