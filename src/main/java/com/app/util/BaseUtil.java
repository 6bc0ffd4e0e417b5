/*
 * Formats seconds as minutes and seconds: 125 gives "02:05", 6000 gives "100:00".
 */
package com.app.util;

import java.util.Locale;

public final class BaseUtil {
    private BaseUtil() {
    }

    /** Seconds as "mm:ss". */
    public static String getDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
