/*
 * Builds the app's status notification in one of two states chosen by setSavedFile. The saved
 * state shows a screenshot preview with open, share and delete actions. The running state has text
 * and a tap action that depend on two capture settings. buildQuickCapture instead produces a
 * separate ongoing quick-capture notification. Both paths write into one
 * NotificationCompat.Builder kept for the object's lifetime, and addAction appends, so a fresh
 * NotificationBuilder is needed per notification.
 */
package com.tools.screenshot.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.util.NotificationIntents;
import com.tools.screenshot.ui.settings.ClickToCaptureSetting;
import com.tools.screenshot.ui.settings.NotificationPriority;
import com.tools.screenshot.ui.settings.QuickCaptureSetting;
import com.tools.screenshot.ui.widgets.NotificationSettingView;
import com.tools.screenshot_pro.R;

import ab.galtarex.prefs.PreferenceStore;

import java.io.File;

public class NotificationBuilder {
    private static final Logger log = new Logger(NotificationBuilder.class.getSimpleName());
    /**
     * The builder is created once in the constructor and changed by every update method, so its
     * state carries over between build calls.
     */
    private NotificationCompat.Builder builder;
    private Context context;
    /**
     * This is false by default, so build produces the running notification unless setSavedFile
     * says otherwise.
     */
    private boolean saved;
    private File file;

    public NotificationBuilder(Context context) {
        this.context = context;
        builder = new NotificationCompat.Builder(this.context);
    }
    private void updateTitle() {
        String contentTitle;
        if (saved)
            contentTitle = context.getString(R.string.screenshot_saved);
        else
            contentTitle = context.getString(R.string.app_name);
        builder.setContentTitle(contentTitle);
        log.debug(String.format("setContentTitle(): title=%s", contentTitle));
    }

    /**
     * The saved state shows the file name and opens the image. Otherwise the click-to-capture text
     * and intent need both ClickToCaptureSetting and QuickCaptureSetting to be true. Any other
     * combination, for example true and false, shows the running text and opens the app.
     */
    private void updateText() {
        String contentText;
        PendingIntent intent;
        if (saved) {
            contentText = file.getName();
            intent = NotificationIntents.openImage(context, file);
        } else {
            ClickToCaptureSetting clickToCaptureController = new ClickToCaptureSetting(context);
            boolean isClickToCapture = clickToCaptureController.getValue();
            QuickCaptureSetting quickCaptureController = new QuickCaptureSetting(context);
            boolean isQuickCapture = quickCaptureController.getValue();

            if (isClickToCapture && isQuickCapture) {
                contentText = context.getString(R.string.click_to_capture) + "...";
                intent = NotificationIntents.clickToCapture(context);
            } else {
                contentText = context.getString(R.string.is_running) + "...";
                intent = NotificationIntents.openApp(context);
            }
        }
        builder.setContentText(contentText);
        builder.setContentIntent(intent);

        // Only the saved notification dismisses itself when tapped, while the running one stays.
        builder.setAutoCancel(saved);
    }

    private void addActions() {
        if (saved) {
            addSavedActions();
        } else {
            addRecordingActions();
        }
    }

    /**
     * The file must be non-null, because its path feeds three intents and the bitmap decode.
     */
    private void addSavedActions() {
        String title = context.getString(R.string.open);
        builder.addAction(R.drawable.ic_stat_action_open_in_new, title, NotificationIntents.openImage(context, file));

        title = context.getString(R.string.share);
        builder.addAction(R.drawable.ic_stat_social_share, title, NotificationIntents.shareImage(context, file));

        title = context.getString(R.string.delete);
        builder.addAction(R.drawable.ic_stat_action_delete, title, NotificationIntents.deleteImage(context, file));

        // show the screenshot in the expanded notification
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // decodeFile returns null for a file that is unreadable or not an image, and the
        // notification then keeps the default style without a preview.
        if (bitmap != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
    }

    private void addRecordingActions() {
        builder.addAction(R.drawable.ic_stat_action_open_in_new, context.getString(R.string.open), NotificationIntents.openApp(context));
        builder.addAction(R.drawable.ic_stat_action_settings, context.getString(R.string.settings), NotificationIntents.openSettings(context));
        builder.addAction(R.drawable.ic_stat_av_stop, context.getString(R.string.stop), NotificationIntents.stopService(context));
    }

    private void addQuickActions() {
        builder.addAction(R.drawable.ic_stat_action_open_in_new, context.getString(R.string.open), NotificationIntents.openApp(context));
        builder.addAction(R.drawable.ic_stat_action_settings, context.getString(R.string.settings), NotificationIntents.openSettings(context));
        // Unlike the running actions, the third action here uses the remove label and the
        // removeQuickCapture intent instead of stop and stopService.
        builder.addAction(R.drawable.ic_stat_av_stop, context.getString(R.string.remove), NotificationIntents.removeQuickCapture(context));
    }

    private void updateTicker() {
        String tickerText;
        if (saved)
            tickerText = context.getString(R.string.screenshot_saved) + "...";
        else
            tickerText = context.getString(R.string.starting_service) + "...";
        builder.setTicker(tickerText);
        log.debug(String.format("setTickerText(): tickerText=%s", tickerText));
    }

    private void updatePriority() {
        NotificationPriority controller = new NotificationPriority(context);
        // setPriority unboxes this to an int, so the setting must return a non-null value.
        Integer priority = controller.getValue();
        builder.setPriority(priority);
    }

    private void updateSmallIcon() {
        int smallNotificationIcon;

        // The saved notification always shows the camera icon. The running one switches to the
        // transparent icon only when PREF_HIDE_NOTIFICATION_ICON is true, and that preference
        // defaults to false.
        if (saved || !new PreferenceStore(context).get("PREF_HIDE_NOTIFICATION_ICON", false)) {
            smallNotificationIcon = R.drawable.ic_stat_image_camera;
        } else {
            smallNotificationIcon = R.drawable.ic_stat_camera_transparent;
        }
        builder.setSmallIcon(smallNotificationIcon);
    }

    public Notification build() {
        // Each step sets separate builder fields, and only addActions accumulates, so calling
        // build twice repeats the action buttons.
        updateSmallIcon();
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        updateTitle();
        updateText();
        updateTicker();

        addActions();
        updatePriority();

        return builder.build();
    }


    /**
     * Returns this so that setting the state and calling build can be chained in one expression.
     */
    public NotificationBuilder setSavedFile(boolean saved, File file) {
        this.saved = saved;
        this.file = file;
        return this;
    }

    public Notification buildQuickCapture() {
        int smallNotificationIcon;

        // Reads the hidden-icon setting through NotificationSettingView rather than the preference
        // that updateSmallIcon reads.
        if (!NotificationSettingView.isIconHidden(context)) {
            smallNotificationIcon = R.drawable.ic_stat_image_camera;
        } else {
            smallNotificationIcon = R.drawable.ic_stat_camera_transparent;
        }

        builder.setSmallIcon(smallNotificationIcon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));

        builder.setContentTitle(context.getString(R.string.quick_capture));
        builder.setContentText(context.getString(R.string.click_to_capture));
        builder.setContentIntent(NotificationIntents.quickCapture(context));

        // The notification is ongoing and not auto-cancelled, so it stays after being tapped and
        // cannot be swiped away.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        addQuickActions();

        return builder.build();
    }
}
