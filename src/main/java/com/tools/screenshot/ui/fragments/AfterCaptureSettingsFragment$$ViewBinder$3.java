package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the display_message row.
 */
class AfterCaptureSettingsFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final /* synthetic */ AfterCaptureSettingsFragment$$ViewBinder this$0;
    final /* synthetic */ AfterCaptureSettingsFragment val$target;

    AfterCaptureSettingsFragment$$ViewBinder$3(AfterCaptureSettingsFragment$$ViewBinder this$0, AfterCaptureSettingsFragment afterCaptureSettingsFragment) {
        this.this$0 = this$0;
        this.val$target = afterCaptureSettingsFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.toggleDisplayMessageSetting();
    }
}
