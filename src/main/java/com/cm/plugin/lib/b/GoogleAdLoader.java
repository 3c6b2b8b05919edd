/*
 * Loader returned by the Google ad command. init records the context and ad slot in instance
 * fields, and a repeat call overwrites the earlier values.
 */
package com.cm.plugin.lib.b;

import android.content.Context;

import com.cm.plugincluster.libplugin.google.IGoogleAdLoader;
import com.cm.plugincluster.libplugin.google.OnGoogleAdListener;

public class GoogleAdLoader implements IGoogleAdLoader {

    private Context context;
    private int adSlot;


    @Override
    public void init(Context context, int adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public void loadAd(OnGoogleAdListener onAdLoadListener, String adPosId) {
    }
}
