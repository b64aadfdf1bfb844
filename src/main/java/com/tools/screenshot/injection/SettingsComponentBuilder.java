/*
 * Collects the application and four modules before building a SettingsComponentImpl. The module
 * setters are optional, because build fills any unset module with a new default instance. The
 * application is required, and build throws IllegalStateException without it. Each setter rejects
 * null at once and returns the builder for chaining.
 */
package com.tools.screenshot.injection;

import com.tools.screenshot.application.ScreenshotApplication;

import dagger.internal.Preconditions;

public final class SettingsComponentBuilder {
    OverlayModule overlayModule;
    UiModule uiModule;
    ActionModule actionModule;
    ProgressModule progressModule;
    ScreenshotApplication application;

    /**
     * This constructor is package-private, and callers obtain a builder from
     * SettingsComponentImpl.builder().
     */
    SettingsComponentBuilder() {
    }

    public SettingsComponentBuilder applicationComponent(ScreenshotApplication application) {
        this.application = Preconditions.checkNotNull(application);
        return this;
    }

    public SettingsComponentBuilder uiModule(UiModule uiModule) {
        this.uiModule = Preconditions.checkNotNull(uiModule);
        return this;
    }

    public SettingsComponentBuilder overlayModule(OverlayModule overlayModule) {
        this.overlayModule = Preconditions.checkNotNull(overlayModule);
        return this;
    }

    public SettingsComponentBuilder progressModule(ProgressModule progressModule) {
        this.progressModule = Preconditions.checkNotNull(progressModule);
        return this;
    }

    public SettingsComponentBuilder actionModule(ActionModule actionModule) {
        this.actionModule = Preconditions.checkNotNull(actionModule);
        return this;
    }

    public SettingsComponent build() {
        if (overlayModule == null) {
            this.overlayModule = new OverlayModule();
        }
        if (uiModule == null) {
            this.uiModule = new UiModule();
        }
        if (actionModule == null) {
            this.actionModule = new ActionModule();
        }
        if (progressModule == null) {
            this.progressModule = new ProgressModule();
        }
        // The application has no default because the Context provider reads from it. The check
        // comes after the defaults, so those stay assigned if it fails.
        if (application == null) {
            throw new IllegalStateException(ScreenshotApplication.class.getCanonicalName() + " must be set");
        }
        return new SettingsComponentImpl(this);
    }
}
