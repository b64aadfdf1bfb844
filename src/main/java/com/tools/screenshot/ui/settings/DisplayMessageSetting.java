package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Show a message when a screenshot is saved.
 */
public class DisplayMessageSetting extends Setting<Boolean> {
    private CheckBox checkBox;

    public DisplayMessageSetting(Context context) {
        super(context, "PREF_DISPLAY_MESSAGE", true);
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
