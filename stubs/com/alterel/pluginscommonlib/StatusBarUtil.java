// Stand-in for the host's common library: colours the status bar above a screen's root view.
package com.alterel.pluginscommonlib;

import android.app.Activity;
import android.view.ViewGroup;

public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, ViewGroup rootView, int colorResId) {
        activity.getWindow().setStatusBarColor(activity.getColor(colorResId));
    }
}
