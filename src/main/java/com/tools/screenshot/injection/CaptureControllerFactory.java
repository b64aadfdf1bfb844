package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ApplySettingsDialog;

/**
 * Makes a new ApplySettingsDialog on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class CaptureControllerFactory implements  dagger.internal.Factory {
    private final UiModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public CaptureControllerFactory(UiModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<ApplySettingsDialog> create(UiModule module, javax.inject.Provider<Context> contextProvider) {
        return new CaptureControllerFactory(module, contextProvider);
    }

    public ApplySettingsDialog get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideCaptureController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
