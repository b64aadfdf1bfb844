package com.tools.screenshot.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class BeforeCaptureSettingsFragment$$ViewBinder<T extends BeforeCaptureSettingsFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mScreenshotDelay = (View) finder.findRequiredView(source, R.id.screenshot_delay, "field 'mScreenshotDelay'");
        target.mIconDelay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_screenshot_delay, "field 'mIconDelay'"), R.id.icon_screenshot_delay, "field 'mIconDelay'");
        target.mValueScreenshotDelay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.screenshot_delay_value, "field 'mValueScreenshotDelay'"), R.id.screenshot_delay_value, "field 'mValueScreenshotDelay'");
        target.mIconAutoStart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_auto_start, "field 'mIconAutoStart'"), R.id.icon_auto_start, "field 'mIconAutoStart'");
        target.mValueAutoStart = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.auto_start_value, "field 'mValueAutoStart'"), R.id.auto_start_value, "field 'mValueAutoStart'");
        ((View) finder.findRequiredView(source, R.id.set_screenshot_delay, "method 'setScreenshotDelay'")).setOnClickListener(new DebouncingOnClickListener() {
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
        target.mScreenshotDelay = null;
        target.mIconDelay = null;
        target.mValueScreenshotDelay = null;
        target.mIconAutoStart = null;
        target.mValueAutoStart = null;
    }
}
