package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.NotificationPriority;

/**
 * Makes a new NotificationPriority on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class ProgressControllerFactory implements dagger.internal.Factory {
    private final ProgressModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public ProgressControllerFactory(ProgressModule module, javax.inject.Provider<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<NotificationPriority> create(ProgressModule module, javax.inject.Provider<Context> contextProvider) {
        return new ProgressControllerFactory(module, contextProvider);
    }

    public NotificationPriority get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideProgressController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public Object b() {
        return get();
    }
}
