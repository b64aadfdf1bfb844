/*
 * Boolean setting under PREF_QUICK_CAPTURE, false by default; getTriggerSteps adds the
 * notification step while it is on.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * The capture service shows the quick capture notification, which captures on a tap.
 */
public class QuickCaptureSetting extends Setting<Boolean> {
    public QuickCaptureSetting(Context context) {
        super(context, "PREF_QUICK_CAPTURE", false);
    }
}
