package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.DisplayMessageSetting;

/**
 * Makes a new DisplayMessageSetting on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class StatusControllerFactory implements a.a.a_2 {
    private final UiModule module;
    private final b.a.a_2<Context> contextProvider;

    public StatusControllerFactory(UiModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<DisplayMessageSetting> create(UiModule module, b.a.a_2<Context> contextProvider) {
        return new StatusControllerFactory(module, contextProvider);
    }

    public DisplayMessageSetting get() {
        return a.a.b_2.a(module.provideStatusController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
