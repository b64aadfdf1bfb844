package com.tools.screenshot.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the fab.
 */
class AboutActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final AboutActivity$$ViewBinder binder;
    final AboutActivity target;

    AboutActivity$$ViewBinder$1(AboutActivity$$ViewBinder binder, AboutActivity aboutActivity) {
        this.binder = binder;
        this.target = aboutActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.inviteFriends();
    }
}
