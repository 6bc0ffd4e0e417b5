/*
 * Sends debug and info messages to the injected IMLog when one is set; otherwise falls back to
 * Android's Log, but only while debugEnabled is true.
 */
package app.telemetry;

import android.util.Log;

import com.app.util.IMLog;

public class DebugLog {
    public static IMLog logger;
    public static boolean debugEnabled = true;


    public static void setLogger(IMLog l) {
        logger = l;
        // The argument must be non-null, because its isDebug result becomes the fallback flag.
        debugEnabled = logger.isDebug();
    }

    public static void debug(String tag, String message) {
        if (logger != null) {
            logger.logD(tag, message);
        } else if(debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (logger != null) {
            logger.logI(tag, message);
        } else if(debugEnabled) {
            Log.i(tag, message);
        }
    }

}
