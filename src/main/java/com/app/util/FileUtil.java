/*
 * Cache path and file deletion. getCachePath needs BaseApiProvider's context to be set first.
 * deleteFile returns false for a missing file or a failed delete.
 */
package com.app.util;

import java.io.File;

import app.api.BaseApiProvider;

public final class FileUtil {
    private FileUtil() {
    }

    /** The app's cache folder. */
    public static String getCachePath() {
        return BaseApiProvider.getInstance().getContext().getCacheDir().getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
