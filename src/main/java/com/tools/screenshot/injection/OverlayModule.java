/*
 * Creates the two objects that BeforeCaptureSettingsFragment is injected with, an
 * OverlayController or an AutoStartSetting, new from the given Context on each call.
 * OverlayControllerFactory and FileControllerFactory reach these methods.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.AutoStartSetting;
import com.tools.screenshot.ui.settings.OverlayController;

public class OverlayModule {
    OverlayController provideOverlayController(Context context) {
        return new OverlayController(context);
    }

    AutoStartSetting provideFileController(Context context) {
        return new AutoStartSetting(context);
    }
}
