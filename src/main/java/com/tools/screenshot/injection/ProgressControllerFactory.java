package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.NotificationPriority;

/**
 * Makes a new NotificationPriority on every get, asking contextProvider on each call rather than
 * once at construction.
 */
public final class ProgressControllerFactory implements a.a.a_2 {
    private final ProgressModule module;
    private final b.a.a_2<Context> contextProvider;

    public ProgressControllerFactory(ProgressModule module, b.a.a_2<Context> contextProvider) {
        // Java assert statements run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2<NotificationPriority> create(ProgressModule module, b.a.a_2<Context> contextProvider) {
        return new ProgressControllerFactory(module, contextProvider);
    }

    public NotificationPriority get() {
        return a.a.b_2.a(module.provideProgressController(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return get();
    }
}
