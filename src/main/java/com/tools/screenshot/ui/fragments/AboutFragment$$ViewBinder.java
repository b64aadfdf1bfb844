/*
 * Wires the about screen's layout to its fragment. bind looks up the required views in source
 * through the ButterKnife Finder, stores the plus-one button in the fragment and attaches the
 * numbered listener classes that call rate, sendFeedback, share and showLicenses. unbind is meant
 * to follow bind and clears only the stored field, so the click listeners stay on their views.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.google.android.gms.plus.PlusOneButton;
import com.tools.screenshot_pro.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is missing from source;
        // castView then converts the view to the field's type.
        target.mPlusOneButton = finder.castView(finder.findRequiredView(source, R.id.plus_one_button, "field 'mPlusOneButton'"), R.id.plus_one_button, "field 'mPlusOneButton'");
        ((View) finder.findRequiredView(source, R.id.button_rate, "method 'rate'")).setOnClickListener(new AboutFragment$$ViewBinder$1(this, target));
        ((View) finder.findRequiredView(source, R.id.button_send_feedback, "method 'sendFeedback'")).setOnClickListener(new AboutFragment$$ViewBinder$2(this, target));
        ((View) finder.findRequiredView(source, R.id.button_share, "method 'share'")).setOnClickListener(new AboutFragment$$ViewBinder$3(this, target));
        ((View) finder.findRequiredView(source, R.id.button_licenses, "method 'showLicenses'")).setOnClickListener(new AboutFragment$$ViewBinder$4(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mPlusOneButton = null;
    }
}
