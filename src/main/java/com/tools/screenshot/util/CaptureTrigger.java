/*
 * Static helpers around the capture service. toggleService and restart both end in start, which
 * packs the show, quick capture and capture flags into intent extras and starts CaptureService.
 * Listeners hear of the new state right after the request is made. The class also reads settings
 * to find the screenshot folder and to list the enabled triggers, and it probes for root by
 * running an su binary.
 */
package com.tools.screenshot.util;

import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.service.ServiceToggleListener;
import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot.ui.activities.StartMediaProjectionActivity;
import com.tools.screenshot.ui.preferences.SaveLocationPreference;
import com.tools.screenshot.ui.settings.ButtonsComboSetting;
import com.tools.screenshot.ui.settings.OverlayButtonSetting;
import com.tools.screenshot.ui.settings.QuickCaptureSetting;
import com.tools.screenshot.ui.settings.ShakeDeviceSetting;
import com.tools.screenshot_pro.R;

import java.io.File;

/**
 * Starts and stops the capture service and starts captures.
 */
public class CaptureTrigger {
    /**
     * The paths are checked in this order, and the first executable one decides the result.
     */
    private static final String[] SU_PATHS = {"/system/xbin/su", "/system/bin/su", "/sbin/su"};

    /**
     * Starts the service (shown) or stops it, then calls the listener back.
     */
    public static void toggleService(Context context, boolean start, boolean quickCapture, boolean capture,
                                     ServiceToggleListener listener) {
        if (start) {
            // Starting from a toggle always asks for the shown service.
            start(context, true, quickCapture, capture, listener);
        } else {
            context.stopService(new Intent(context, CaptureService.class));
            if (listener != null) {
                listener.onToggle(false);
            }
        }
    }

    /**
     * show: the service shows its notification, overlay button and shake trigger (false hides them
     * while a capture runs); quickCapture: show the quick capture notification; capture: capture now.
     */
    public static void start(Context context, boolean show, boolean quickCapture, boolean capture,
                             ServiceToggleListener listener) {
        Intent intent = new Intent(context, CaptureService.class);
        intent.putExtra(CaptureService.EXTRA_SHOW, show);
        intent.putExtra(CaptureService.EXTRA_QUICK_CAPTURE, quickCapture);
        intent.putExtra(CaptureService.EXTRA_CAPTURE, capture);
        context.startService(intent);
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    public static void restart(Context context, boolean show, boolean quickCapture, boolean capture,
                               ServiceToggleListener listener) {
        // Stopping first means that, unless something else keeps the service alive, it is created
        // again and starts from the new flags rather than receiving them while running.
        context.stopService(new Intent(context, CaptureService.class));
        start(context, show, quickCapture, capture, listener);
    }

    /**
     * Asks for the screen capture; source is the trigger's name ("Shortcut" starts no service after).
     */
    public static void trigger(Context context, String source) {
        StartMediaProjectionActivity.start(context, source);
    }

    public static File getScreenshotFolder(Context context) {
        File folder = new File(new SaveLocationPreference(context).getDirectory());
        // mkdirs returns false both when the folder already exists and when it cannot be made. Its
        // result is ignored, and the folder is returned either way.
        folder.mkdirs();
        return folder;
    }

    /**
     * True when an su binary in a system path runs a command as root.
     */
    public static boolean hasRootAccess(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).canExecute()) {
                try {
                    // waitFor blocks the calling thread until su exits. Exit code 0 means root;
                    // any exception, such as a refused exec or an interrupt, gives false.
                    return Runtime.getRuntime().exec(new String[]{path, "-c", "id"}).waitFor() == 0;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * One line for each enabled trigger, telling how it captures.
     */
    public static CharSequence getTriggerSteps(Context context) {
        StringBuilder steps = new StringBuilder();
        if (new ButtonsComboSetting(context).getValue()) {
            steps.append(context.getString(R.string.steps_buttons_combo)).append('\n');
        }
        if (new OverlayButtonSetting(context).isEnabled()) {
            steps.append(context.getString(R.string.steps_overlay_button)).append('\n');
        }
        if (new QuickCaptureSetting(context).getValue()) {
            steps.append(context.getString(R.string.steps_notification)).append('\n');
        }
        if (new ShakeDeviceSetting(context).getValue()) {
            steps.append(context.getString(R.string.steps_shake_device)).append('\n');
        }
        // Steps come in the order buttons, overlay, notification, shake. trim drops the final
        // newline, and with no trigger enabled the result is an empty string.
        return steps.toString().trim();
    }
}
