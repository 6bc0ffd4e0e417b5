/*
 * Rounds dp to pixels at the system density: 10 dp at 2.75 gives 28.
 */
package com.app.util;

import android.content.res.Resources;

public final class DisplayHelper {
    private DisplayHelper() {
    }

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
