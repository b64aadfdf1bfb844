package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.CameraController;

/**
 * Makes a new CameraController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class CameraControllerFactory implements a.a.a_2 {
    private final UiModule module;
    private final b.a.a_2<Context> contextProvider;

    public CameraControllerFactory(UiModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<CameraController> create(UiModule module, b.a.a_2<Context> contextProvider) {
        return new CameraControllerFactory(module, contextProvider);
    }

    public CameraController get() {
        return a.a.b_2.a(module.provideCameraController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
