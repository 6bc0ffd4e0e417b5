/*
 * Static helper that treats an int as empty exactly when it is zero, so negative values count as
 * non-empty.
 */
package util;

public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean isEmpty(int value) {
        return value == 0;
    }
}
