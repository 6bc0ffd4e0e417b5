/*
 * Checks whether an id is usable: "000" is invalid, "100" is valid.
 */
package app.util;

public final class IdUtil {
    private IdUtil() {
    }

    /** An id is invalid when it is missing, empty, or made only of zeros. */
    public static boolean isInvalid(String id) {
        return id == null || id.isEmpty() || id.matches("0+");
    }
}
