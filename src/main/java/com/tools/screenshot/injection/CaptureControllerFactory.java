/*
 * Supplies ApplySettingsDialog instances to the settings component, built by
 * UiModule.provideCaptureController from the provider's Context. The returned value must be
 * non-null, or get throws NullPointerException.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ApplySettingsDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureControllerFactory implements Factory<ApplySettingsDialog> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public CaptureControllerFactory(UiModule module, Provider<Context> contextProvider) {
        // These are checked only with assertions enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ApplySettingsDialog> create(UiModule module, Provider<Context> contextProvider) {
        return new CaptureControllerFactory(module, contextProvider);
    }

    public ApplySettingsDialog get() {
        // The Context is fetched anew on every call and no instance is kept, so each injection
        // gets its own object.
        return Preconditions.checkNotNull(module.provideCaptureController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
