package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ActionController;

/**
 * Makes a new ActionController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class ActionControllerFactory implements dagger.internal.Factory {
    private final ActionModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ActionControllerFactory(ActionModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<ActionController> create(ActionModule module, javax.inject.Provider<Context> contextProvider) {
        return new ActionControllerFactory(module, contextProvider);
    }

    public ActionController get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideActionController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
