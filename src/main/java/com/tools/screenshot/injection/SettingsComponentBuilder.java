package com.tools.screenshot.injection;

import com.tools.screenshot.application.ScreenshotApplication;

/**
 * Obtained through SettingsComponentImpl.builder, since the constructor is package-private.
 * Calling a setter twice keeps the last value.
 */
public final class SettingsComponentBuilder {
    OverlayModule overlayModule;
    UiModule uiModule;
    ActionModule actionModule;
    ProgressModule progressModule;
    ScreenshotApplication application;

    SettingsComponentBuilder() {
    }

    public SettingsComponentBuilder setApplication(ScreenshotApplication application) {
        this.application = a.a.b_2.a(application);
        return this;
    }

    public SettingsComponentBuilder setUiModule(UiModule uiModule) {
        this.uiModule = a.a.b_2.a(uiModule);
        return this;
    }

    public SettingsComponentBuilder setOverlayModule(OverlayModule overlayModule) {
        this.overlayModule = a.a.b_2.a(overlayModule);
        return this;
    }

    public SettingsComponentBuilder setProgressModule(ProgressModule progressModule) {
        this.progressModule = a.a.b_2.a(progressModule);
        return this;
    }

    public SettingsComponentBuilder setActionModule(ActionModule actionModule) {
        this.actionModule = a.a.b_2.a(actionModule);
        return this;
    }

    /**
     * Unset modules default to new instances; the application has no default and must be set.
     * Defaults are stored in the fields, so a second build reuses the same modules.
     */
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
        if (application == null) {
            throw new IllegalStateException(ScreenshotApplication.class.getCanonicalName() + " must be set");
        }
        return new SettingsComponentImpl(this);
    }
}
