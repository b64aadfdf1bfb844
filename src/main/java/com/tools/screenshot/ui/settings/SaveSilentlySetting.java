/*
 * Boolean setting under PREF_SAVE_SILENTLY, false by default, so new screenshots are opened until
 * it is turned on.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * When on, a new screenshot is saved without being opened.
 */
public class SaveSilentlySetting extends Setting<Boolean> {
    public SaveSilentlySetting(Context context) {
        super(context, "PREF_SAVE_SILENTLY", false);
    }
}
