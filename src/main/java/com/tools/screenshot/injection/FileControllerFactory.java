/*
 * Supplies AutoStartSetting instances through OverlayModule.provideFileController, feeding it the
 * Context from the provider. A null from the module ends in a NullPointerException.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.AutoStartSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileControllerFactory implements Factory<AutoStartSetting> {
    private final OverlayModule module;
    private final Provider<Context> contextProvider;

    public FileControllerFactory(OverlayModule module, Provider<Context> contextProvider) {
        // These are enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<AutoStartSetting> create(OverlayModule module, Provider<Context> contextProvider) {
        return new FileControllerFactory(module, contextProvider);
    }

    public AutoStartSetting get() {
        // Nothing is cached, and OverlayModule constructs a new AutoStartSetting on each call.
        return Preconditions.checkNotNull(module.provideFileController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
