package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ShareController;

/**
 * Makes a new ShareController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class ShareControllerFactory implements dagger.internal.Factory {
    private final UiModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ShareControllerFactory(UiModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<ShareController> create(UiModule module, javax.inject.Provider<Context> contextProvider) {
        return new ShareControllerFactory(module, contextProvider);
    }

    public ShareController get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideShareController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
