/*
 * Command that ignores its arguments and returns a new GoogleAdLoader on each call, so each caller
 * gets its own loader with its own context and slot fields.
 */
package com.cm.plugin.lib.a;

import com.cm.plugin.lib.b.GoogleAdLoader;
import com.cm.plugincluster.spec.CommandInvoker;

class GoogleAdCommand implements CommandInvoker {

    final CommandRegistry registry;

    GoogleAdCommand(CommandRegistry registry) {
        this.registry = registry;
    }

    @Override
    public Object invoke(Object[] params) {
        return createGoogleLoader(params);
    }

    public GoogleAdLoader createGoogleLoader(Object... params) {
        return new GoogleAdLoader();
    }
}
