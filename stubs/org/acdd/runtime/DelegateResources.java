// Stand-in for the host's plug-in framework: which plug-in archives' resources the host has
// merged into its own.
package org.acdd.runtime;

import android.app.Application;
import android.content.res.Resources;

import org.acdd.framework.BundleManager;
import org.osgi.framework.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DelegateResources {
    private static final Set<String> INJECTED = new CopyOnWriteArraySet<>();

    public static boolean isAlreadyInjectThisResource(String pluginPackage) {
        Bundle bundle = BundleManager.getBundle(pluginPackage);
        return bundle != null && INJECTED.contains(bundle.getArchive().getArchiveFile().getAbsolutePath());
    }

    /** Merges the archive's resources into the host's (here: records the archive as merged). */
    public static void newDelegateResources(Application app, Resources resources, String archivePath, boolean replace) {
        INJECTED.add(archivePath);
        RuntimeVariables.delegateResources = app.getResources();
    }
}
