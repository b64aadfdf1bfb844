/*
 * Boolean setting under PREF_VIBRATE, false by default, so there is no vibration until it is
 * turned on.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Vibrate when a screenshot is taken.
 */
public class ShareController extends Setting<Boolean> {
    public ShareController(Context context) {
        super(context, "PREF_VIBRATE", false);
    }
}
