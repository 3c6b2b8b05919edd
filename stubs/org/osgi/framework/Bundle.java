// Stand-in for the host's plug-in framework (OSGi): an installed plug-in bundle.
package org.osgi.framework;

import org.acdd.framework.Archive;

public interface Bundle {
    Archive getArchive();
}
