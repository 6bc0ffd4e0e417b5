package impl;

import app.api.WalletApi;

/**
 * Eager singleton implementing WalletApi; it adds no request methods, and getInstance always
 * returns the same object.
 */
public class WalletApiImpl implements WalletApi {
    private static final WalletApiImpl INSTANCE = new WalletApiImpl();

    public static WalletApiImpl getInstance() {
        return INSTANCE;
    }
}
