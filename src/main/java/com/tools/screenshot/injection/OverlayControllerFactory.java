package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.OverlayController;

/**
 * Makes a new OverlayController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class OverlayControllerFactory implements a.a.a_2 {
    private final OverlayModule module;
    private final b.a.a_2<Context> contextProvider;

    public OverlayControllerFactory(OverlayModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<OverlayController> create(OverlayModule module, b.a.a_2<Context> contextProvider) {
        return new OverlayControllerFactory(module, contextProvider);
    }

    public OverlayController get() {
        return a.a.b_2.a(module.provideOverlayController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
