package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.AutoStartSetting;

/**
 * Makes a new AutoStartSetting on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class FileControllerFactory implements dagger.internal.Factory {
    private final OverlayModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public FileControllerFactory(OverlayModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<AutoStartSetting> create(OverlayModule module, javax.inject.Provider<Context> contextProvider) {
        return new FileControllerFactory(module, contextProvider);
    }

    public AutoStartSetting get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideFileController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
