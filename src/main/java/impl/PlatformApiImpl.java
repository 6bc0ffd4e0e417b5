/*
 * Eager singleton implementing PlatformApi; it adds no request methods, and getInstance always
 * returns the same object.
 */
package impl;

import app.api.PlatformApi;

public class PlatformApiImpl implements PlatformApi {
    private static final PlatformApiImpl INSTANCE = new PlatformApiImpl();

    public static PlatformApiImpl getInstance() {
        return INSTANCE;
    }
}
