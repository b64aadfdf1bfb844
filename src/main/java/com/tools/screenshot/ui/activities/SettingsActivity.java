/*
 * Holds one SettingsFragment through the SingleFragmentActivity hook. setupToolbar titles the
 * toolbar with the localized settings string and shows the up arrow when an action bar exists.
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import app.galtarex.ui.activities.SingleFragmentActivity;

import com.tools.screenshot.ui.fragments.SettingsFragment;
import com.tools.screenshot_pro.R;

public class SettingsActivity extends SingleFragmentActivity {

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setTitle(getString(R.string.settings));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    protected Fragment createFragment() {
        return new SettingsFragment();
    }

}
