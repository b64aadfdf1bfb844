package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.CameraController;

/**
 * Makes a new CameraController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class CameraControllerFactory implements dagger.internal.Factory {
    private final UiModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public CameraControllerFactory(UiModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<CameraController> create(UiModule module, javax.inject.Provider<Context> contextProvider) {
        return new CameraControllerFactory(module, contextProvider);
    }

    public CameraController get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideCameraController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
