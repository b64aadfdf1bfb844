/*
 * Reads the hide-notification-icon flag, which is false when the key has never been written.
 */
package com.tools.screenshot.ui.widgets;

import ab.galtarex.prefs.PreferenceStore;

import android.content.Context;

/**
 * The hidden-notification-icon choice; no screen sets it, so it keeps its default.
 */
public class NotificationSettingView {
    public static boolean isIconHidden(Context context) {
        return PreferenceStore.getInstance(context).get("PREF_HIDE_NOTIFICATION_ICON", false);
    }
}
