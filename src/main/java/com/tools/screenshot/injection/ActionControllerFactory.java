package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ActionController;

/**
 * Makes a new ActionController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class ActionControllerFactory implements a.a.a_2 {
    private final ActionModule module;
    private final b.a.a_2<Context> contextProvider;

    public ActionControllerFactory(ActionModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<ActionController> create(ActionModule module, b.a.a_2<Context> contextProvider) {
        return new ActionControllerFactory(module, contextProvider);
    }

    public ActionController get() {
        return a.a.b_2.a(module.provideActionController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
