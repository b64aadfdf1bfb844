package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.DisplayMessageSetting;

/**
 * Makes a new DisplayMessageSetting on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class StatusControllerFactory implements dagger.internal.Factory {
    private final UiModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public StatusControllerFactory(UiModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<DisplayMessageSetting> create(UiModule module, javax.inject.Provider<Context> contextProvider) {
        return new StatusControllerFactory(module, contextProvider);
    }

    public DisplayMessageSetting get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideStatusController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
