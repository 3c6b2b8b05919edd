// Stand-in for the host's plug-in framework: a bundle's archive on disk.
package org.acdd.framework;

import java.io.File;

public interface Archive {
    File getArchiveFile();
}
