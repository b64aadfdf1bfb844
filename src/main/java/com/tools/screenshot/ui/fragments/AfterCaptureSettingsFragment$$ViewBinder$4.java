package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the open_after_capture row. The debouncing base class drops rapid repeat
 * clicks before doClick runs.
 */
class AfterCaptureSettingsFragment$$ViewBinder$4 extends DebouncingOnClickListener {
    final /* synthetic */ AfterCaptureSettingsFragment$$ViewBinder this$0;
    final /* synthetic */ AfterCaptureSettingsFragment val$target;

    AfterCaptureSettingsFragment$$ViewBinder$4(AfterCaptureSettingsFragment$$ViewBinder this$0, AfterCaptureSettingsFragment afterCaptureSettingsFragment) {
        this.this$0 = this$0;
        this.val$target = afterCaptureSettingsFragment;
    }

    @Override
    public void doClick(View view) {
        // val$target is fixed at construction, so clicks always reach the fragment this listener
        // was created for.
        this.val$target.showOpenAfterCaptureOptions();
    }
}
