package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.DisplayMessageSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Makes a new DisplayMessageSetting on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class StatusControllerFactory implements Factory<DisplayMessageSetting> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public StatusControllerFactory(UiModule module, Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<DisplayMessageSetting> create(UiModule module, Provider<Context> contextProvider) {
        return new StatusControllerFactory(module, contextProvider);
    }

    public DisplayMessageSetting get() {
        return Preconditions.checkNotNull(module.provideStatusController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
