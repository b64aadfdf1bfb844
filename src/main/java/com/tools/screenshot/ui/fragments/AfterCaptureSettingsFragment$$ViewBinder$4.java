package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the open_after_capture row. The debouncing base class drops rapid repeat
 * clicks before doClick runs.
 */
class AfterCaptureSettingsFragment$$ViewBinder$4 extends DebouncingOnClickListener {
    final AfterCaptureSettingsFragment$$ViewBinder binder;
    final AfterCaptureSettingsFragment target;

    AfterCaptureSettingsFragment$$ViewBinder$4(AfterCaptureSettingsFragment$$ViewBinder binder, AfterCaptureSettingsFragment afterCaptureSettingsFragment) {
        this.binder = binder;
        this.target = afterCaptureSettingsFragment;
    }

    @Override
    public void doClick(View view) {
        // target is fixed at construction, so clicks always reach the fragment this listener
        // was created for.
        this.target.showOpenAfterCaptureOptions();
    }
}
