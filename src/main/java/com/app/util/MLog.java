/*
 * Static front for android.util.Log at four levels, where the one-argument forms log under the
 * default tag. It also has a helper that runs a command and logs its output line by line.
 */
package com.app.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The app's log: each call goes to android.util.Log, under "MLog" when no tag is given.
 */
public final class MLog {
    private static final String TAG = "MLog";

    private MLog() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /** Runs the command (a logcat call) and logs each line it prints. */
    public static void logcat(String[] command) {
        try {
            // Only standard output is read, until the process closes it. Each line is logged at
            // debug level under the default tag. An IOException from starting or reading is logged
            // as a warning, not thrown.
            Process process = Runtime.getRuntime().exec(command);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    d(line);
                }
            }
        } catch (IOException e) {
            w("logcat unavailable: " + e.getMessage());
        }
    }
}
