/*
 * Command that reads a placement id string from its first argument, stores it through the static
 * FeedAdLoader.setPlaceId, and returns null.
 */
package com.cm.plugin.lib.a;

import com.cm.plugin.lib.tt.FeedAdLoader;
import com.cm.plugincluster.spec.CommandInvoker;

class TtSettingCommand implements CommandInvoker {

    final CommandRegistry registry;

    TtSettingCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object... params) {
        // Null or empty arguments return at once and leave the stored id unchanged.
        if (params == null || params.length == 0) {
            return null;
        }
        String placeId = (String) params[0];
        FeedAdLoader.setPlaceId(placeId);
        return null;
    }
}
