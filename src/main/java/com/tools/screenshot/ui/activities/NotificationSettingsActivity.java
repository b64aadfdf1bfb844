/*
 * Settings screen that holds one NotificationSettingsFragment, created through the
 * SingleFragmentActivity hook. Its toolbar title joins the localized words for notification and
 * settings with a space.
 */
package com.tools.screenshot.ui.activities;

import android.support.v4.app.Fragment;

import com.tools.screenshot.ui.fragments.NotificationSettingsFragment;
import com.tools.screenshot_pro.R;

import app.galtarex.ui.activities.SingleFragmentActivity;

public class NotificationSettingsActivity extends SingleFragmentActivity {

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setTitle(String.format("%s %s", getString(R.string.notification),
                getString(R.string.settings)));
    }

    @Override
    protected Fragment createFragment() {
        return new NotificationSettingsFragment();
    }
}
