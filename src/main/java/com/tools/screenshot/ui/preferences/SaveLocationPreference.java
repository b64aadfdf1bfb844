/*
 * Holds the screenshot folder path as a string setting and mirrors it into one TextView once
 * bindView has been called. setDirectory stores the new path and updates that view only if one is
 * bound.
 */
package com.tools.screenshot.ui.preferences;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

/**
 * The folder screenshots are saved in; by default a Screenshots folder in the external Pictures.
 */
public class SaveLocationPreference extends Setting<String> {
    private TextView valueView;

    public SaveLocationPreference(Context context) {
        // The default path is computed each time the preference is built: the public Pictures
        // directory with Screenshots appended.
        super(context, "PREF_SAVE_LOCATION", new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").getAbsolutePath());
    }

    public String getDirectory() {
        return getValue();
    }

    public void setDirectory(String directory) {
        set(directory);
        if (valueView != null) {
            valueView.setText(directory);
        }
    }

    public void bindView(TextView valueView) {
        this.valueView = valueView;
        valueView.setText(getDirectory());
    }
}
