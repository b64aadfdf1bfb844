package com.tools.screenshot.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the fab.
 */
class AboutActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final /* synthetic */ AboutActivity$$ViewBinder this$0;
    final /* synthetic */ AboutActivity val$target;

    AboutActivity$$ViewBinder$1(AboutActivity$$ViewBinder this$0, AboutActivity aboutActivity) {
        this.this$0 = this$0;
        this.val$target = aboutActivity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.inviteFriends();
    }
}
