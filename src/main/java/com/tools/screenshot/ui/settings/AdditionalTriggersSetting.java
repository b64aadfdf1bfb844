/*
 * Boolean setting under PREF_ADDITIONAL_TRIGGERS that stays true until the user changes it.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Whether the triggers tab offers the overlay button, notification and shake triggers.
 */
public class AdditionalTriggersSetting extends Setting<Boolean> {
    public AdditionalTriggersSetting(Context context) {
        super(context, "PREF_ADDITIONAL_TRIGGERS", true);
    }
}
