/*
 * Boolean setting under PREF_DISPLAY_MESSAGE, true by default, so the saved message shows until it
 * is turned off.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Show a message when a screenshot is saved.
 */
public class DisplayMessageSetting extends Setting<Boolean> {
    public DisplayMessageSetting(Context context) {
        super(context, "PREF_DISPLAY_MESSAGE", true);
    }
}
