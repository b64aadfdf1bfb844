package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the button_send_feedback row.
 */
class AboutFragment$$ViewBinder$2 extends DebouncingOnClickListener {
    final /* synthetic */ AboutFragment$$ViewBinder this$0;
    final /* synthetic */ AboutFragment val$target;

    AboutFragment$$ViewBinder$2(AboutFragment$$ViewBinder this$0, AboutFragment aboutFragment) {
        this.this$0 = this$0;
        this.val$target = aboutFragment;
    }

    @Override
    public void doClick(View view) {
        this.val$target.sendFeedback();
    }
}
