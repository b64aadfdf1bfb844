/*
 * Exposes only a Context; the application object implements it by returning itself.
 */
package com.tools.screenshot.application;

import android.content.Context;

/**
 * What the settings component needs from the application.
 */
public interface ScreenshotApplication {
    Context context();
}
