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

/**
 * Wires one provider per settings object and one injector per fragment. None of these providers
 * caches: each get creates a new object through its module.
 */
public final class SettingsComponentImpl implements SettingsComponent {
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<OverlayController> overlayControllerProvider;
    private javax.inject.Provider<AutoStartSetting> fileControllerProvider;
    private javax.inject.Provider<ApplySettingsDialog> captureControllerProvider;
    private javax.inject.Provider<ShareController> shareControllerProvider;
    private javax.inject.Provider<CameraController> cameraControllerProvider;
    private javax.inject.Provider<DisplayMessageSetting> statusControllerProvider;
    private javax.inject.Provider<ActionController> actionControllerProvider;
    private javax.inject.Provider<NotificationPriority> progressControllerProvider;

    private dagger.MembersInjector<BeforeCaptureSettingsFragment> beforeCaptureInjector;
    private dagger.MembersInjector<AfterCaptureSettingsFragment> afterCaptureInjector;
    private dagger.MembersInjector<SaveSettingsFragment> saveInjector;
    private dagger.MembersInjector<NotificationSettingsFragment> notificationInjector;

    SettingsComponentImpl(SettingsComponentBuilder builder) {
        // Only checked with assertions enabled; build has already required an application.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for creating a component; the builder's own constructor is package-private.
     */
    public static SettingsComponentBuilder builder() {
        return new SettingsComponentBuilder();
    }

    /**
     * Order matters: contextProvider must exist before the factories that capture it, and the
     * controller providers before the injectors that take them.
     */
    private void initialize(final SettingsComponentBuilder builder) {
        // the application is captured when the provider is created
        this.contextProvider = new dagger.internal.Factory() {
            private final ScreenshotApplication application = builder.application;

            public Context getContext() {
                // The application's context is asked for on every request, not once.
                return dagger.internal.Preconditions.checkNotNull(application.context(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return getContext();
            }
        };
        // Both overlay providers share one OverlayModule; the four UI providers below share one
        // UiModule.
        this.overlayControllerProvider = OverlayControllerFactory.create(builder.overlayModule, contextProvider);
        this.fileControllerProvider = FileControllerFactory.create(builder.overlayModule, contextProvider);
        this.captureControllerProvider = CaptureControllerFactory.create(builder.uiModule, contextProvider);
        this.shareControllerProvider = ShareControllerFactory.create(builder.uiModule, contextProvider);
        this.cameraControllerProvider = CameraControllerFactory.create(builder.uiModule, contextProvider);
        this.statusControllerProvider = StatusControllerFactory.create(builder.uiModule, contextProvider);
        this.actionControllerProvider = ActionControllerFactory.create(builder.actionModule, contextProvider);
        this.progressControllerProvider = ProgressControllerFactory.create(builder.progressModule, contextProvider);

        // Each injector receives only the providers its fragment uses; afterCapture takes four,
        // the others one or two.
        this.beforeCaptureInjector = BeforeCaptureSettingsFragmentInjector.create(overlayControllerProvider, fileControllerProvider);
        this.afterCaptureInjector = AfterCaptureSettingsFragmentInjector.create(shareControllerProvider, cameraControllerProvider, statusControllerProvider, captureControllerProvider);
        this.saveInjector = SaveSettingsFragmentInjector.create(actionControllerProvider);
        this.notificationInjector = NotificationSettingsFragmentInjector.create(progressControllerProvider);
    }

    @Override
    public void injectAfterCaptureSettings(AfterCaptureSettingsFragment fragment) {
        // All four inject methods delegate to injectors set in initialize, which the constructor
        // always runs.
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
