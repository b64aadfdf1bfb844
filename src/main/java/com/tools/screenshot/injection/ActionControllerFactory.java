/*
 * Supplies ActionController instances to the settings component. Each get call fetches a Context
 * from the provider and passes it to ActionModule, and a null result fails with a
 * NullPointerException.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ActionController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActionControllerFactory implements Factory<ActionController> {
    private final ActionModule module;
    private final Provider<Context> contextProvider;

    public ActionControllerFactory(ActionModule module, Provider<Context> contextProvider) {
        // These asserts run only when the JVM has assertions enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ActionController> create(ActionModule module, Provider<Context> contextProvider) {
        return new ActionControllerFactory(module, contextProvider);
    }

    public ActionController get() {
        // Nothing is cached, and ActionModule constructs a new ActionController on each call.
        return Preconditions.checkNotNull(module.provideActionController(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
