/*
 * Logging interface with a debug switch and debug and info methods.
 */
package com.app.util;

public interface IMLog {
    boolean isDebug();

    void logD(String tag, String msg);

    void logI(String tag, String msg);
}
