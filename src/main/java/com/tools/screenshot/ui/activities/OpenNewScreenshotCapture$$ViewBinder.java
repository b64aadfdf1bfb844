package com.tools.screenshot.ui.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.tools.screenshot_pro.R;

public class OpenNewScreenshotCapture$$ViewBinder<T extends OpenNewScreenshotCapture> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.exit, "method 'onExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExit();
            }
        });
        view = finder.findRequiredView(source, R.id.icon, "method 'onIconClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIconClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.install, "method 'onInstall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInstall();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
