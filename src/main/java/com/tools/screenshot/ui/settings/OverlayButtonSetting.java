/*
 * Boolean setting under PREF_OVERLAY_BUTTON, off by default. isEnabled returns the stored value,
 * and getTriggerSteps uses it to decide on the overlay step.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * The capture service shows a floating capture button over other apps (needs the overlay
 * permission).
 */
public class OverlayButtonSetting extends Setting<Boolean> {
    public OverlayButtonSetting(Context context) {
        super(context, "PREF_OVERLAY_BUTTON", false);
    }

    public boolean isEnabled() {
        return getValue();
    }
}
