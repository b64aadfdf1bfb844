/*
 * Wires the settings fragments to their controllers. initialize builds a Context provider over the
 * application, then one factory per controller over that provider and its module, then one
 * MembersInjector per fragment over those factories. Each inject method just runs the matching
 * injector. No provider caches its result, so every injection creates new controllers and reads
 * the application's context again.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.application.ScreenshotApplication;
import com.tools.screenshot.ui.settings.ActionController;
import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.settings.AutoStartSetting;
import com.tools.screenshot.ui.settings.CameraController;
import com.tools.screenshot.ui.settings.DisplayMessageSetting;
import com.tools.screenshot.ui.settings.NotificationPriority;
import com.tools.screenshot.ui.settings.OverlayController;
import com.tools.screenshot.ui.settings.ShareController;
import com.tools.screenshot.ui.fragments.AfterCaptureSettingsFragment;
import com.tools.screenshot.ui.fragments.AfterCaptureSettingsFragmentInjector;
import com.tools.screenshot.ui.fragments.BeforeCaptureSettingsFragment;
import com.tools.screenshot.ui.fragments.BeforeCaptureSettingsFragmentInjector;
import com.tools.screenshot.ui.fragments.NotificationSettingsFragment;
import com.tools.screenshot.ui.fragments.NotificationSettingsFragmentInjector;
import com.tools.screenshot.ui.fragments.SaveSettingsFragment;
import com.tools.screenshot.ui.fragments.SaveSettingsFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsComponentImpl implements SettingsComponent {
    /**
     * A raw Factory is assigned to this typed Provider. Its get returns Object at compile time,
     * but the value always comes from getContext and is non-null.
     */
    private Provider<Context> contextProvider;
    private Provider<OverlayController> overlayControllerProvider;
    private Provider<AutoStartSetting> fileControllerProvider;
    private Provider<ApplySettingsDialog> captureControllerProvider;
    private Provider<ShareController> shareControllerProvider;
    private Provider<CameraController> cameraControllerProvider;
    private Provider<DisplayMessageSetting> statusControllerProvider;
    private Provider<ActionController> actionControllerProvider;
    private Provider<NotificationPriority> progressControllerProvider;

    /**
     * Each injector is built once in initialize and reused for every fragment of that type.
     */
    private MembersInjector<BeforeCaptureSettingsFragment> beforeCaptureInjector;
    private MembersInjector<AfterCaptureSettingsFragment> afterCaptureInjector;
    private MembersInjector<SaveSettingsFragment> saveInjector;
    private MembersInjector<NotificationSettingsFragment> notificationInjector;

    SettingsComponentImpl(SettingsComponentBuilder builder) {
        assert builder != null;
        // All fields are set here, so the component is usable as soon as the constructor returns.
        initialize(builder);
    }

    /**
     * This is the entry point for creating a component, because the builder's constructor is
     * package-private.
     */
    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    private void initialize(final SettingsComponentBuilder builder) {
        // the application is captured when the provider is created
        this.contextProvider = new Factory() {
            private final ScreenshotApplication application = builder.application;

            public Context getContext() {
                // This runs on every get, so the context is read from the application each time
                // rather than once. A null context throws NullPointerException with this message.
                return Preconditions.checkNotNull(application.context(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return getContext();
            }
        };
        // Both overlay providers share the same OverlayModule instance, just as the four UiModule
        // providers below share theirs.
        this.overlayControllerProvider = OverlayControllerFactory.create(builder.overlayModule, contextProvider);
        this.fileControllerProvider = FileControllerFactory.create(builder.overlayModule, contextProvider);
        this.captureControllerProvider = CaptureControllerFactory.create(builder.uiModule, contextProvider);
        this.shareControllerProvider = ShareControllerFactory.create(builder.uiModule, contextProvider);
        this.cameraControllerProvider = CameraControllerFactory.create(builder.uiModule, contextProvider);
        this.statusControllerProvider = StatusControllerFactory.create(builder.uiModule, contextProvider);
        this.actionControllerProvider = ActionControllerFactory.create(builder.actionModule, contextProvider);
        this.progressControllerProvider = ProgressControllerFactory.create(builder.progressModule, contextProvider);

        // The injectors are created after the providers because they take the current provider
        // field values. Moving these lines above the providers would hand them null.
        this.beforeCaptureInjector = BeforeCaptureSettingsFragmentInjector.create(overlayControllerProvider, fileControllerProvider);
        // AfterCaptureSettingsFragment is the only fragment that takes four providers, and all of
        // them are backed by UiModule.
        this.afterCaptureInjector = AfterCaptureSettingsFragmentInjector.create(shareControllerProvider, cameraControllerProvider, statusControllerProvider, captureControllerProvider);
        this.saveInjector = SaveSettingsFragmentInjector.create(actionControllerProvider);
        this.notificationInjector = NotificationSettingsFragmentInjector.create(progressControllerProvider);
    }

    @Override
    public void injectAfterCaptureSettings(AfterCaptureSettingsFragment fragment) {
        // Fills the fragment's injected members with new instances from the four UiModule-backed
        // providers.
        afterCaptureInjector.injectMembers(fragment);
    }

    @Override
    public void injectBeforeCaptureSettings(BeforeCaptureSettingsFragment fragment) {
        beforeCaptureInjector.injectMembers(fragment);
    }

    @Override
    public void injectNotificationSettings(NotificationSettingsFragment fragment) {
        notificationInjector.injectMembers(fragment);
    }

    @Override
    public void injectSaveSettings(SaveSettingsFragment fragment) {
        saveInjector.injectMembers(fragment);
    }
}
