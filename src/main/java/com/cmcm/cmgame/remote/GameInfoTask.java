/*
 * Fetches the SDK game info for this app and user in the background and replaces the cached copy
 * only when it has changed. A change is detected by comparing the Gson JSON of GameInfoCache's
 * current value with the server's data. A difference updates the cache, writes cmgamenetinfo.json
 * to the cache directory and sends action_game_info_update through LocalBroadcastManager. Any
 * exception, including one from a malformed response, is logged and swallowed.
 */
package com.cmcm.cmgame.remote;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.response.GameInfoResponse;
import com.cmcm.cmgame.utils.AppHelper;
import com.cmcm.cmgame.utils.FileUtils;
import com.cmcm.cmgame.utils.HttpClient;
import com.cmcm.cmgame.utils.PathUtils;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class GameInfoTask implements TaskExecutor.NamedRunnable {
    @Override
    public void run() {
        try {
            // 设置请求参数
            Map<String, Object> request = new HashMap<>(3);
            request.put("app_id", AppHelper.getAppId());
            request.put("ver", 0);
            request.put("uid", Long.toString(AppHelper.getUid()));

            GameInfoResponse response = HttpClient
                    .requestBean(GameDataApi.gameInfoUrl, request, GameInfoResponse.class);
            if (response != null) {
                if (response.isSuccess()) {
                    CmGameSdkInfo localData = GameInfoCache.getGameSdkInfo();
                    CmGameSdkInfo netData = response.getData();

                    // Comparing JSON strings avoids relying on equals in CmGameSdkInfo; an
                    // identical payload causes no cache write, file write or broadcast.
                    if (!TextUtils.equals(new Gson().toJson(localData), new Gson().toJson(netData))) {
                        Log.i("gamesdk_GameData", "getGameData success and net data is not "
                                + "equal to local data");

                        // Marked before caching so readers can tell server data from bundled
                        // defaults.
                        netData.setFromRemote(true);
                        GameInfoCache.setGameSdkInfo(netData);

                        // Write netData to the cache file
                        File cacheDir = FileUtils.getCacheDirectory(AppHelper.getContext());
                        // A missing cache directory skips only the file; the in-memory cache and
                        // the broadcast still update.
                        if (cacheDir != null) {
                            // Unlike AdConfigTask, this writes the re-serialized bean rather than
                            // the raw response, so fields the bean does not map are dropped.
                            FileUtils.writeString(PathUtils.withSeparator(cacheDir.getPath())
                                    + "cmgamenetinfo.json", new Gson().toJson(netData));
                        }

                        // Broadcast the updating of game info
                        LocalBroadcastManager
                                .getInstance(AppHelper.getContext())
                                .sendBroadcast(new Intent("action_game_info_update"));
                    } else {
                        Log.i("gamesdk_GameData", "getGameData success and net data is equal to "
                                + "local data");
                    }
                } else {
                    // Assumes the header is present on failure; a null one throws and is logged by
                    // the catch below.
                    Log.e("gamesdk_GameData", "Request " + GameDataApi.gameInfoUrl + " error and ret:"
                            + response.getHeader().getCode());
                }
            } else {
                Log.e("gamesdk_GameData", "Request " + GameDataApi.gameInfoUrl + " error");
            }
        } catch (Exception e) {
            Log.e("gamesdk_GameData", "GetGameData error", e);
        }
    }

    @Override
    public String getName() {
        return "getGameData";
    }
}
