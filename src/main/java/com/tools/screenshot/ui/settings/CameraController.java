/*
 * Boolean setting under PREF_PLAY_SOUND, which stays true until the user turns it off.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;

/**
 * Play the shutter sound when a screenshot is taken.
 */
public class CameraController extends Setting<Boolean> {
    public CameraController(Context context) {
        super(context, "PREF_PLAY_SOUND", true);
    }
}
