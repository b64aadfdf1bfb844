/*
 * Boolean setting under PREF_BUTTONS_COMBO, on by default; getTriggerSteps lists the buttons combo
 * step while it is on.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Capture with the system buttons combo (power and volume down).
 */
public class ButtonsComboSetting extends Setting<Boolean> {
    public ButtonsComboSetting(Context context) {
        super(context, "PREF_BUTTONS_COMBO", true);
    }
}
