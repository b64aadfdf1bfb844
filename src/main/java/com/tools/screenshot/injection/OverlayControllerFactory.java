/*
 * Supplies OverlayController instances by calling OverlayModule.provideOverlayController with the
 * provider's Context each time get runs. A null result is rejected with a NullPointerException.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.OverlayController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OverlayControllerFactory implements Factory<OverlayController> {
    private final OverlayModule module;
    private final Provider<Context> contextProvider;

    public OverlayControllerFactory(OverlayModule module, Provider<Context> contextProvider) {
        // These are checked only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<OverlayController> create(OverlayModule module, Provider<Context> contextProvider) {
        return new OverlayControllerFactory(module, contextProvider);
    }

    public OverlayController get() {
        // Every call constructs a new OverlayController. SettingsComponentImpl builds this factory
        // and hands it to BeforeCaptureSettingsFragmentInjector.
        return Preconditions.checkNotNull(module.provideOverlayController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
