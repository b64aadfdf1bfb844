/*
 * Supplies the graph's Context by asking the application, which hands back itself.
 */
package com.tools.screenshot.di;

import android.content.Context;

import com.tools.screenshot.application.CaptureScreenshotApplication;

/**
 * Provides the application context.
 */
public class AppModule {
    Context provideContext(CaptureScreenshotApplication application) {
        return application.context();
    }
}
