package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Play the shutter sound when a screenshot is taken.
 */
public class CameraController extends Setting<Boolean> {
    private CheckBox checkBox;

    public CameraController(Context context) {
        super(context, "PREF_PLAY_SOUND", true);
    }

    public void bind(CheckBox checkBox) {
        this.checkBox = checkBox;
        checkBox.setChecked(getValue());
    }

    @Override
    public void toggle() {
        super.toggle();
        if (checkBox != null) {
            checkBox.setChecked(getValue());
        }
    }
}
