package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.settings.CameraController;
import com.tools.screenshot.ui.settings.DisplayMessageSetting;
import com.tools.screenshot.ui.settings.ShareController;

/**
 * Each method builds a new instance from the given Context; nothing is cached, so every call
 * returns a distinct object.
 */
public class UiModule {
    ApplySettingsDialog provideCaptureController(Context context) {
        return new ApplySettingsDialog(context);
    }

    ShareController provideShareController(Context context) {
        return new ShareController(context);
    }

    CameraController provideCameraController(Context context) {
        return new CameraController(context);
    }

    DisplayMessageSetting provideStatusController(Context context) {
        return new DisplayMessageSetting(context);
    }
}
