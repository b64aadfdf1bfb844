/*
 * Boolean setting under PREF_QUICK_CAPTURE, the same key QuickCaptureSetting uses, so both read
 * one stored value; it is false by default.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * The notification trigger of the triggers tab: the same choice as QuickCaptureSetting.
 */
public class NotificationSetting extends Setting<Boolean> {
    public NotificationSetting(Context context) {
        super(context, "PREF_QUICK_CAPTURE", false);
    }
}
