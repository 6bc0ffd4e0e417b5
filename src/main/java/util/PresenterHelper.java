/*
 * Static helper whose validity check is only a null test; the private constructor blocks
 * instances.
 */
package util;

import common.BasePresenter;

public final class PresenterHelper {
    private PresenterHelper() {
    }

    public static boolean isValid(BasePresenter presenter) {
        return presenter != null;
    }
}
