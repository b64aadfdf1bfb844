package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ShareController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Makes a new ShareController on every get, asking contextProvider on each call rather than once
 * at construction.
 */
public final class ShareControllerFactory implements Factory<ShareController> {
    private final UiModule module;
    private final Provider<Context> contextProvider;

    public ShareControllerFactory(UiModule module, Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ShareController> create(UiModule module, Provider<Context> contextProvider) {
        return new ShareControllerFactory(module, contextProvider);
    }

    public ShareController get() {
        return Preconditions.checkNotNull(module.provideShareController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
