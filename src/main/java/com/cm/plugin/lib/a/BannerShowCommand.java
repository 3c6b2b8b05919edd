/*
 * Command that takes an Activity and then a parent ViewGroup from its arguments and passes them to
 * the banner helper singleton to show a banner, returning null.
 */
package com.cm.plugin.lib.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.cm.plugin.lib.c.BannerAdHelper;
import com.cm.plugincluster.spec.CommandInvoker;

class BannerShowCommand implements CommandInvoker {

    final CommandRegistry registry;

    BannerShowCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        // A null or empty argument array returns null before either cast runs.
        if (params == null || params.length == 0) {
            return null;
        }
        Activity activity = (Activity) params[0];
        ViewGroup parent = (ViewGroup) params[1];
        // Exceptions thrown while showing are printed and swallowed, so a failed show does not
        // reach the caller.
        try {
            BannerAdHelper.getInstance().show(activity, parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
