/*
 * Supplies NotificationPriority instances through ProgressModule.provideProgressController using
 * the provider's Context. get throws NullPointerException if the module returns null.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.NotificationPriority;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProgressControllerFactory implements Factory<NotificationPriority> {
    private final ProgressModule module;
    private final Provider<Context> contextProvider;

    public ProgressControllerFactory(ProgressModule module, Provider<Context> contextProvider) {
        // These run only with assertions enabled, so a null argument may otherwise surface later
        // in get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<NotificationPriority> create(ProgressModule module, Provider<Context> contextProvider) {
        return new ProgressControllerFactory(module, contextProvider);
    }

    public NotificationPriority get() {
        // No instance is stored, and each call builds a new NotificationPriority.
        // SettingsComponentImpl hands this factory to NotificationSettingsFragmentInjector.
        return Preconditions.checkNotNull(module.provideProgressController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
