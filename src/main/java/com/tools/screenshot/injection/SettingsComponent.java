/*
 * Declares one injection method per settings fragment. SettingsComponentImpl implements each one
 * by running the matching MembersInjector, which fills that fragment's fields with freshly built
 * controllers.
 */
package com.tools.screenshot.injection;

import com.tools.screenshot.ui.fragments.AfterCaptureSettingsFragment;
import com.tools.screenshot.ui.fragments.BeforeCaptureSettingsFragment;
import com.tools.screenshot.ui.fragments.NotificationSettingsFragment;
import com.tools.screenshot.ui.fragments.SaveSettingsFragment;

public interface SettingsComponent {
    void injectAfterCaptureSettings(AfterCaptureSettingsFragment fragment);
    void injectBeforeCaptureSettings(BeforeCaptureSettingsFragment fragment);
    void injectNotificationSettings(NotificationSettingsFragment fragment);
    void injectSaveSettings(SaveSettingsFragment fragment);
}
