/*
 * Boolean setting under PREF_SHAKE_DEVICE, off by default; getTriggerSteps adds the shake step
 * while it is on.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Capture when the device is shaken while the capture service runs.
 */
public class ShakeDeviceSetting extends Setting<Boolean> {
    public ShakeDeviceSetting(Context context) {
        super(context, "PREF_SHAKE_DEVICE", false);
    }
}
