package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Vibrate when a screenshot is taken.
 */
public class ShareController extends Setting<Boolean> {
    private CheckBox checkBox;

    public ShareController(Context context) {
        super(context, "PREF_VIBRATE", false);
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
