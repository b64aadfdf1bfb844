/*
 * Wires the appearance settings layout to its fragment. bind stores the value labels and icons for
 * language and theme, and it makes taps on the language and theme rows call chooseLanguage and
 * chooseTheme. unbind clears the four stored fields and leaves the row listeners in place. Every
 * lookup is required, so a layout without one of these ids makes bind throw.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class AppearanceSettingsFragment$$ViewBinder<T extends AppearanceSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mValueLanguage = finder.castView(finder.findRequiredView(source, R.id.language_value, "field 'mValueLanguage'"), R.id.language_value, "field 'mValueLanguage'");
        target.mValueTheme = finder.castView(finder.findRequiredView(source, R.id.theme_value, "field 'mValueTheme'"), R.id.theme_value, "field 'mValueTheme'");
        target.mIconLanguage = finder.castView(finder.findRequiredView(source, R.id.icon_language, "field 'mIconLanguage'"), R.id.icon_language, "field 'mIconLanguage'");
        target.mIconTheme = finder.castView(finder.findRequiredView(source, R.id.icon_theme, "field 'mIconTheme'"), R.id.icon_theme, "field 'mIconTheme'");
        ((View) finder.findRequiredView(source, R.id.language, "method 'chooseLanguage'")).setOnClickListener(new DebouncingOnClickListener() {
            // The anonymous listeners capture target, which is why bind declares it final.
            @Override
            public void doClick(View view) {
                target.chooseLanguage();
            }
        });
        ((View) finder.findRequiredView(source, R.id.theme, "method 'chooseTheme'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.chooseTheme();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are reset here; the fragment must not touch these views after unbind until
        // bind runs again.
        target.mValueLanguage = null;
        target.mValueTheme = null;
        target.mIconLanguage = null;
        target.mIconTheme = null;
    }
}
