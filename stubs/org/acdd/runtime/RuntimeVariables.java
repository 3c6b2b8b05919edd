// Stand-in for the host's plug-in framework: the host's merged resources.
package org.acdd.runtime;

import android.content.res.Resources;

public class RuntimeVariables {
    public static Resources delegateResources;
}
