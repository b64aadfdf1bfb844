/*
 * Toggles the screenshot service from a widget without showing any screen. It reads whether the
 * service is running and asks CaptureTrigger to switch to the opposite state. In the callback it
 * finishes the activity and records which action was taken.
 */
package com.tools.screenshot.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot.service.ServiceToggleListener;
import com.tools.screenshot.ui.widgets.ServiceToggleButton;

public class AppWidgetUpdateHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean serviceRunning = ServiceToggleButton.isServiceRunning(this);
        CaptureTrigger.toggleService(this, !serviceRunning, false, false, new ServiceToggleListener() {
            @Override
            public void onToggle(boolean started) {
                finish();
                // The event name comes from the state read before toggling, not from the started
                // argument. For example, a tap while the service is running always logs
                // stop_screenshot_service.
                Tracker
                    .getInstance(AppWidgetUpdateHandlerActivity.this)
                    .logEvent(
                        serviceRunning ?
                            "stop_screenshot_service" :
                            "start_screenshot_service",
                        EventParams.of("source", "widget")
                    );
            }
        });
    }
}
