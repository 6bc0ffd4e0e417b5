/*
 * Returns the same constant title for every argument; the argument is unused.
 */
package app.api;

public final class ShareTextHelper { public static String getShareTitle(AppActions actions) { return ""; } }
