/*
 * Boolean setting under PREF_CLICK_TO_CAPTURE, false by default, so a tap on the notification does
 * not capture until something sets it.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Whether a tap on the running notification takes a screenshot. Set from the root check.
 */
public class ClickToCaptureSetting extends Setting<Boolean> {
    public ClickToCaptureSetting(Context context) {
        super(context, "PREF_CLICK_TO_CAPTURE", false);
    }
}
