/*
 * Calls toggleDisplayMessageSetting() on the fragment it was built with. DebouncingOnClickListener
 * drops further clicks that arrive before the previous click's re-enable has run, so a quick
 * double tap toggles the setting only once.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the display_message row.
 */
class AfterCaptureSettingsFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final AfterCaptureSettingsFragment$$ViewBinder binder;
    final AfterCaptureSettingsFragment target;

    AfterCaptureSettingsFragment$$ViewBinder$3(AfterCaptureSettingsFragment$$ViewBinder binder, AfterCaptureSettingsFragment afterCaptureSettingsFragment) {
        this.binder = binder;
        this.target = afterCaptureSettingsFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.toggleDisplayMessageSetting();
    }
}
