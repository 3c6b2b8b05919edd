package com.cmcm.cmgame.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    /**
     * The app's cache directory, or null when there is none.
     */
    public static File getCacheDirectory(Context context) {
        return context == null ? null : context.getCacheDir();
    }

    /**
     * Replaces the file's content with text in UTF-8; a failure is only logged.
     */
    public static void writeString(String path, String text) {
        File file = new File(path);
        // A mkdirs failure is not checked here. The open below then fails, and that failure is
        // logged.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates an existing file, and try-with-resources closes the stream on
        // every path.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("gamesdk_File", "write " + path + " error", e);
        }
    }
}
