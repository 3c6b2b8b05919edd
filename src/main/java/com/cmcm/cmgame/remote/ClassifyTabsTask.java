/*
 * Fetches classify tabs in the background with the app id, version 0 and uid, and replaces the
 * cached tabs only when the server data differs. Equality is judged by comparing the Gson JSON of
 * the cached and fetched objects. On a change, the new data is marked remote, stored in
 * GameInfoCache, written to cmgamenet_classify_info_1.json and announced with a local broadcast.
 * Exceptions are logged and swallowed, so a failed request leaves the cache as it was.
 */
package com.cmcm.cmgame.remote;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.response.ClassifyTabsResponse;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ClassifyTabsTask implements TaskExecutor.NamedRunnable {
    @Override
    public void run() {
        try {
            // 设置请求参数
            Map<String, Object> request = new HashMap<>(3);
            request.put("app_id", AppHelper.getAppId());
            request.put("ver", 0);
            request.put("uid", Long.toString(AppHelper.getUid()));

            ClassifyTabsResponse response = HttpClient
                    .requestBean(GameDataApi.styleTabsUrl, request, ClassifyTabsResponse.class);
            if (response != null) {
                if (response.isSuccess()) {
                    CmGameClassifyTabsInfo localData = GameInfoCache.getClassifyTabsInfo();
                    CmGameClassifyTabsInfo netData = response.getData();

                    // Comparing serialized forms needs no equals override on the bean; a null
                    // local value serializes to "null" and so counts as different from real data.
                    if (!TextUtils.equals(new Gson().toJson(localData), new Gson().toJson(netData))) {
                        Log.i("gamesdk_GameData", "getGameClassifyData success and net data is "
                                + "not equal to local data");

                        netData.setFromRemote(true);
                        // Stored before the file write and broadcast, so receivers that read
                        // GameInfoCache see the new tabs.
                        GameInfoCache.setClassifyTabsInfo(netData);

                        // Write netData to the cache file
                        File cacheDir = FileUtils.getCacheDirectory(AppHelper.getContext());
                        // Without a cache directory only the file is skipped; memory and the
                        // broadcast still update.
                        if (cacheDir != null) {
                            FileUtils.writeString(PathUtils.withSeparator(cacheDir.getPath())
                                    + "cmgamenet_classify_info_1.json", new Gson().toJson(netData));
                        }

                        // Broadcast the updating of classify tabs info
                        LocalBroadcastManager
                                .getInstance(AppHelper.getContext())
                                .sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                    } else {
                        Log.i("gamesdk_GameData", "getGameClassifyData success and net data is "
                                + "equal to local data");
                    }
                } else {
                    // A failed response without a header throws here and is caught below.
                    Log.e("gamesdk_GameData", "Request " + GameDataApi.styleTabsUrl + " error and ret:"
                            + response.getHeader().getCode());
                }
            } else {
                Log.e("gamesdk_GameData", "Request " + GameDataApi.styleTabsUrl + " error");
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetGameClassifyData error", e);
        }
    }

    @Override
    public String getName() {
        return "getGameClassifyData";
    }
}
