/*
 * Holds one SaveSettingsFragment through the SingleFragmentActivity hook. The toolbar title joins
 * the localized words for save and settings with a space.
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;

import app.galtarex.ui.activities.SingleFragmentActivity;

import com.tools.screenshot.ui.fragments.SaveSettingsFragment;
import com.tools.screenshot_pro.R;

public class SaveSettingsActivity extends SingleFragmentActivity {

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setTitle(String.format("%s %s", getString(R.string.save),
                getString(R.string.settings)));
    }

    @Override
    protected Fragment createFragment() {
        return new SaveSettingsFragment();
    }
}
