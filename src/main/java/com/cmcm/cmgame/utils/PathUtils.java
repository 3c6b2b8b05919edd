package com.cmcm.cmgame.utils;

import java.io.File;

public class PathUtils {
    /**
     * The path with one trailing separator, so a file name can be appended.
     */
    public static String withSeparator(String path) {
        // "/a/b" becomes "/a/b/", while "/a/b/" stays as it is.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
