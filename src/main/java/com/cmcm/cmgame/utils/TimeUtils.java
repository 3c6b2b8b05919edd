package com.cmcm.cmgame.utils;

import java.util.Calendar;

public class TimeUtils {
    /**
     * Whether the time, in ms, falls on today's calendar date.
     */
    public static boolean isToday(long timeMs) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMs);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
