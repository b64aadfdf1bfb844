/*
 * Creates a new NotificationPriority from the given Context each time ProgressControllerFactory
 * asks for one.
 */
package com.tools.screenshot.injection;

import android.content.Context;

import com.tools.screenshot.ui.settings.NotificationPriority;

public class ProgressModule {
    NotificationPriority provideProgressController(Context context) {
        return new NotificationPriority(context);
    }
}
