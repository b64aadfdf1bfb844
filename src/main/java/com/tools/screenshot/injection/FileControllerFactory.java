package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.AutoStartSetting;

/**
 * Makes a new AutoStartSetting on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class FileControllerFactory implements a.a.a_2 {
    private final OverlayModule module;
    private final b.a.a_2<Context> contextProvider;

    public FileControllerFactory(OverlayModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<AutoStartSetting> create(OverlayModule module, b.a.a_2<Context> contextProvider) {
        return new FileControllerFactory(module, contextProvider);
    }

    public AutoStartSetting get() {
        return a.a.b_2.a(module.provideFileController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
