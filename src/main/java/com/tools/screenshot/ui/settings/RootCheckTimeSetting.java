/*
 * Long setting holding the last root check time in milliseconds; shouldCheck compares it with the
 * current clock.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Time of the last root check, in milliseconds; the check runs again after a day.
 */
public class RootCheckTimeSetting extends Setting<Long> {
    private static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;

    public RootCheckTimeSetting(Context context) {
        super(context, "PREF_ROOT_CHECK_TIME", 0L);
    }

    public boolean shouldCheck() {
        // The default 0 makes the first call return true. Exactly one day later is not enough,
        // because the test is strictly greater than CHECK_INTERVAL.
        return System.currentTimeMillis() - getValue() > CHECK_INTERVAL;
    }
}
