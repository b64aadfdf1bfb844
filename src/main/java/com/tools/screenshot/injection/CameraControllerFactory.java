/*
 * Supplies CameraController instances by passing the provider's Context to
 * UiModule.provideCameraController on every get call. A null result is rejected with a
 * NullPointerException.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.CameraController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraControllerFactory implements Factory<CameraController> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public CameraControllerFactory(UiModule module, Provider<Context> contextProvider) {
        // These are checked only when assertions are enabled at runtime, so a null argument may
        // otherwise go unnoticed until get runs.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<CameraController> create(UiModule module, Provider<Context> contextProvider) {
        return new CameraControllerFactory(module, contextProvider);
    }

    public CameraController get() {
        // Each call yields a fresh CameraController, since nothing is cached.
        return Preconditions.checkNotNull(module.provideCameraController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
