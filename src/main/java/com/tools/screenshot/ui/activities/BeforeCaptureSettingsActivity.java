/*
 * Hosts the before-capture settings fragment in a single-fragment screen. The toolbar title joins
 * two localized strings with a space, e.g. "Before capture" and "Settings" give "Before capture
 * Settings".
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;

import app.galtarex.ui.activities.SingleFragmentActivity;

import com.tools.screenshot.ui.fragments.BeforeCaptureSettingsFragment;
import com.tools.screenshot_pro.R;

public class BeforeCaptureSettingsActivity extends SingleFragmentActivity {
    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setTitle(String.format("%s %s", getString(R.string.before_capture), getString(R.string.settings)));
    }

    @Override
    protected Fragment createFragment() {
        return new BeforeCaptureSettingsFragment();
    }
}
