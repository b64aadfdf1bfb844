package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ApplySettingsDialog;

/**
 * Makes a new ApplySettingsDialog on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class CaptureControllerFactory implements  a.a.a_2 {
    private final UiModule module;
    private final b.a.a_2<Context> contextProvider;

    public CaptureControllerFactory(UiModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<ApplySettingsDialog> create(UiModule module, b.a.a_2<Context> contextProvider) {
        return new CaptureControllerFactory(module, contextProvider);
    }

    public ApplySettingsDialog get() {
        return a.a.b_2.a(module.provideCaptureController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
