/*
 * Wires the before-capture settings layout to its fragment. bind stores the delay row, its icon
 * and value label, and the auto-start icon and value label. It makes the set_screenshot_delay and
 * auto_start rows call setScreenshotDelay and toggleAutoStart on the fragment. unbind nulls the
 * five stored fields and leaves the listeners attached.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class BeforeCaptureSettingsFragment$$ViewBinder<T extends BeforeCaptureSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // Stored as a plain View with no castView call, so the field's type must accept any View.
        target.mScreenshotDelay = finder.findRequiredView(source, R.id.screenshot_delay, "field 'mScreenshotDelay'");
        target.mIconDelay = finder.castView(finder.findRequiredView(source, R.id.icon_screenshot_delay, "field 'mIconDelay'"), R.id.icon_screenshot_delay, "field 'mIconDelay'");
        target.mValueScreenshotDelay = finder.castView(finder.findRequiredView(source, R.id.screenshot_delay_value, "field 'mValueScreenshotDelay'"), R.id.screenshot_delay_value, "field 'mValueScreenshotDelay'");
        target.mIconAutoStart = finder.castView(finder.findRequiredView(source, R.id.icon_auto_start, "field 'mIconAutoStart'"), R.id.icon_auto_start, "field 'mIconAutoStart'");
        target.mValueAutoStart = finder.castView(finder.findRequiredView(source, R.id.auto_start_value, "field 'mValueAutoStart'"), R.id.auto_start_value, "field 'mValueAutoStart'");
        ((View) finder.findRequiredView(source, R.id.set_screenshot_delay, "method 'setScreenshotDelay'")).setOnClickListener(new DebouncingOnClickListener() {
            // The tap target for the delay is set_screenshot_delay, a different id from the
            // screenshot_delay view stored above.
            @Override
            public void doClick(View view) {
                target.setScreenshotDelay();
            }
        });
        ((View) finder.findRequiredView(source, R.id.auto_start, "method 'toggleAutoStart'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleAutoStart();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After this the fragment's view fields are null until the next bind.
        target.mScreenshotDelay = null;
        target.mIconDelay = null;
        target.mValueScreenshotDelay = null;
        target.mIconAutoStart = null;
        target.mValueAutoStart = null;
    }
}
