/*
 * Forwards a debounced click to the fragment's share(). AboutFragment$$ViewBinder.bind builds it
 * with itself and the fragment, so a tap goes from the view through doClick to the fragment.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the button_share row.
 */
class AboutFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final AboutFragment$$ViewBinder binder;
    final AboutFragment target;

    AboutFragment$$ViewBinder$3(AboutFragment$$ViewBinder binder, AboutFragment aboutFragment) {
        this.binder = binder;
        this.target = aboutFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.share();
    }
}
