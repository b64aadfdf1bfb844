/*
 * Builds the PendingIntents that notifications fire. Activity intents open, share or delete a
 * saved image, ask for a capture, or open the app or its settings; service intents send
 * CaptureService an action string. Each builder has its own fixed request code, 10 to 18. Android
 * treats intents that differ only in extras as the same PendingIntent, so these codes are what
 * keep the builders apart. Every activity intent is given FLAG_ACTIVITY_NEW_TASK because it is
 * launched from a notification, outside any activity.
 */
package com.tools.screenshot.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.helpers.ImageActions;
import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot.ui.activities.ScreenshotNotificationRequestActivity;
import com.tools.screenshot.ui.activities.SettingsActivity;

import java.io.File;

/**
 * The PendingIntents behind the notifications' taps and buttons.
 */
public class NotificationIntents {
    /**
     * FLAG_UPDATE_CURRENT puts the newest extras, such as a new file path, into an existing
     * PendingIntent with the same code, and FLAG_IMMUTABLE stops the receiver from filling in the
     * intent.
     */
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    public static PendingIntent openImage(Context context, File file) {
        Intent intent = ImageDetailsActivity.createIntent(context, file.getAbsolutePath(), false, false,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 10, intent, FLAGS);
    }

    public static PendingIntent shareImage(Context context, File file) {
        Intent chooser = ImageActions.createShareIntent(context, file);
        // The chooser is launched from outside any activity, so without a new task it could not be
        // started.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 11, chooser, FLAGS);
    }

    public static PendingIntent deleteImage(Context context, File file) {
        Intent intent = requestIntent(context, 1);
        // The request activity deletes the file named by this absolute path, and because code 12
        // is fixed, only the newest delete PendingIntent's path survives.
        intent.putExtra("EXTRA_FILE_NAME", file.getAbsolutePath());
        return PendingIntent.getActivity(context, 12, intent, FLAGS);
    }

    public static PendingIntent clickToCapture(Context context) {
        return PendingIntent.getActivity(context, 13, requestIntent(context, 2), FLAGS);
    }

    public static PendingIntent quickCapture(Context context) {
        // This is the same intent as clickToCapture under code 14 instead of 13, so the two remain
        // separate PendingIntents and cancelling one leaves the other.
        return PendingIntent.getActivity(context, 14, requestIntent(context, 2), FLAGS);
    }

    public static PendingIntent openApp(Context context) {
        return PendingIntent.getActivity(context, 15, requestIntent(context, 0), FLAGS);
    }

    public static PendingIntent openSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 16, intent, FLAGS);
    }

    public static PendingIntent stopService(Context context) {
        return serviceIntent(context, 17, CaptureService.ACTION_STOP);
    }

    public static PendingIntent removeQuickCapture(Context context) {
        return serviceIntent(context, 18, CaptureService.ACTION_REMOVE_QUICK_CAPTURE);
    }

    /**
     * EXTRA_ACTION for ScreenshotNotificationRequestActivity: 0 open home, 1 delete, 2 capture.
     */
    private static Intent requestIntent(Context context, int action) {
        Intent intent = new Intent(context, ScreenshotNotificationRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_ACTION", action);
        return intent;
    }

    /**
     * getService delivers the action to CaptureService's start command, and setAction also makes
     * the stop and remove intents differ apart from their request codes.
     */
    private static PendingIntent serviceIntent(Context context, int requestCode, String action) {
        Intent intent = new Intent(context, CaptureService.class);
        intent.setAction(action);
        return PendingIntent.getService(context, requestCode, intent, FLAGS);
    }
}
