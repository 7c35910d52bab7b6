// Stand-in for WlMedia (com.ywl5320.wlmedia), written for this project's callers.
package com.ywl5320.wlmedia.util;

import java.util.Locale;

public final class WlTimeUtil {
    private WlTimeUtil() {
    }

    /** Seconds as "mm:ss" (minutes keep counting past 59). */
    public static String secdsToDateFormat(int secds) {
        if (secds < 0) {
            secds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", secds / 60, secds % 60);
    }
}
