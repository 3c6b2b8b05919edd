package com.cmcm.cmgame.utils;

import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.report.ReportBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Calendar;

public class TimeUtils {
    /**
     * An ad switch of the ad config fetched last; the default when there is none or it lacks the
     * switch.
     */
    public static <T> T getConfigValue(String gameId, String key, T defValue, Class<T> type) {
        CmGameAdConfig config = GameInfoCache.getAdConfig();
        JsonElement value = config == null || config.getAdSwitches() == null ? null : config.getAdSwitches().get(key);
        // A switch of the wrong shape, such as an object read as boolean.class, makes Gson throw
        // instead of giving the default.
        return value == null ? defValue : new Gson().fromJson(value, type);
    }

    /**
     * Reports an event of an ad shown in a game (action 1 show, 2 click) of an ad place.
     */
    public static void reportAdEvent(String gameId, int adPlace, int action) {
        // The ad place is written as the scene field, as a decimal string. The action is cast to
        // byte, and 1 and 2 pass through unchanged.
        new ReportBuilder().report(gameId, "", "", (byte) action, "", String.valueOf(adPlace), "", "");
    }

    /**
     * Whether the time, in ms, falls on today's calendar date.
     */
    public static boolean isToday(long timeMs) {
        // Both calendars use the device's default time zone, so today ends at local midnight. Dec
        // 31 and Jan 1 differ in year, not just in day.
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMs);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
