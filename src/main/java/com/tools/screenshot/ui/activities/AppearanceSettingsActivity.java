/*
 * Hosts the appearance settings fragment in a single-fragment screen. The toolbar title joins two
 * localized strings with a space, e.g. "Appearance" and "Settings" give "Appearance Settings".
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;

import app.galtarex.ui.activities.SingleFragmentActivity;

import com.tools.screenshot.ui.fragments.AppearanceSettingsFragment;
import com.tools.screenshot_pro.R;

public class AppearanceSettingsActivity extends SingleFragmentActivity {
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setTitle(String.format("%s %s", getString(R.string.appearance), getString(R.string.settings)));
    }

    @Override
    protected Fragment createFragment() {
        return new AppearanceSettingsFragment();
    }
}
