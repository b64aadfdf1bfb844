/*
 * Keeps every capture trigger in step with the settings. onStartCommand records the visibility and
 * quick-capture state from the intent, then refresh starts or stops each part to match. Preference
 * changes call refresh too, so a toggled setting takes effect while the service runs. Each part
 * keeps a marker of its current state (shakeRegistered, watchedFolder, overlayButton), so refresh
 * acts only on a change. onDestroy sets shown to false and refreshes, which tears every part down
 * through the same path.
 */
package com.tools.screenshot.services;

import ab.galtarex.utils.PermissionUtils;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tools.screenshot.notification.NotificationBuilder;
import com.tools.screenshot.shake.ShakeListener;
import com.tools.screenshot.ui.activities.ScreenshotNotificationRequestActivity;
import com.tools.screenshot.ui.settings.ButtonsComboSetting;
import com.tools.screenshot.ui.settings.OverlayButtonSetting;
import com.tools.screenshot.ui.settings.QuickCaptureSetting;
import com.tools.screenshot.ui.settings.SaveSilentlySetting;
import com.tools.screenshot.ui.settings.ShakeDeviceSetting;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The capture service: a foreground service with the running (or quick capture) notification, the
 * shake trigger, the overlay capture button and the watch on the screenshot folder for the
 * device's own screenshots (buttons combo), each while its setting is on.
 */
public class CaptureService extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String ACTION_STOP = "com.tools.screenshot.action.STOP";
    public static final String ACTION_REMOVE_QUICK_CAPTURE = "com.tools.screenshot.action.REMOVE_QUICK_CAPTURE";
    public static final String EXTRA_SHOW = "EXTRA_SHOW";
    public static final String EXTRA_QUICK_CAPTURE = "EXTRA_QUICK_CAPTURE";
    public static final String EXTRA_CAPTURE = "EXTRA_CAPTURE";
    private static final int NOTIFICATION_ID = 1;

    /**
     * Static, so isRunning can be asked without a reference to the service.
     */
    private static boolean running;
    /**
     * Entries added by markSavedByApp are consumed by the folder watch's remove, one per created
     * file.
     */
    private static final Set<File> savedByApp = new HashSet<>();

    private ShakeListener shakeListener;
    private boolean shakeRegistered;
    private View overlayButton;
    /**
     * Starts true, so a start with a null intent still shows the notification.
     */
    private boolean shown = true;
    private boolean quickCapture;
    private FileObserver screenshotObserver;
    private File watchedFolder;

    public static boolean isRunning() {
        return running;
    }

    /**
     * Called on the main thread before the app writes an image, so the folder watch does not take
     * it for a screenshot of the device's.
     */
    public static void markSavedByApp(File file) {
        savedByApp.add(file);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        shakeListener = new ShakeListener(this);
        // Registered here and removed in onDestroy; in between, any change to the default
        // preferences runs refresh.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; in that case the current shown and quickCapture
        // values are kept.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_STOP.equals(action)) {
            stopSelf();
            // Not sticky, so the system does not restart the service after this stop.
            return START_NOT_STICKY;
        }
        if (ACTION_REMOVE_QUICK_CAPTURE.equals(action)) {
            quickCapture = false;
            // Cleared in both places because refresh ORs the field with the setting.
            new QuickCaptureSetting(this).set(false);
        } else if (intent != null) {
            shown = intent.getBooleanExtra(EXTRA_SHOW, true);
            quickCapture = intent.getBooleanExtra(EXTRA_QUICK_CAPTURE, false);
        }
        refresh();
        if (intent != null && intent.getBooleanExtra(EXTRA_CAPTURE, false)) {
            CaptureTrigger.trigger(this, "Notification");
        }
        // Sticky, so the system recreates the service after killing it, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        refresh();
    }

    /**
     * Brings the notification, shake trigger and overlay button in line with the settings.
     */
    private void refresh() {
        if (shown) {
            NotificationBuilder builder = new NotificationBuilder(this);
            // Example: the setting is off but the intent's EXTRA_QUICK_CAPTURE is true, which
            // still gives the quick capture notification.
            boolean quick = quickCapture || new QuickCaptureSetting(this).getValue();
            startForeground(NOTIFICATION_ID, quick ? builder.buildQuickCapture() : builder.build());
        } else {
            // Passing true removes the notification as well as the foreground state.
            stopForeground(true);
        }

        boolean shake = shown && new ShakeDeviceSetting(this).getValue();
        // Compared with the remembered state so that register or unregister never runs twice in a
        // row.
        if (shake != shakeRegistered) {
            if (shake) {
                shakeListener.register();
            } else {
                shakeListener.unregister();
            }
            shakeRegistered = shake;
        }

        // Null when hidden or when the setting is off, which stops any watch below.
        File folder = shown && new ButtonsComboSetting(this).getValue() ? CaptureTrigger.getScreenshotFolder(this) : null;
        // Objects.equals treats two nulls as equal, so an unchanged or still-absent folder leaves
        // the observer alone.
        if (!Objects.equals(folder, watchedFolder)) {
            if (screenshotObserver != null) {
                screenshotObserver.stopWatching();
            }
            screenshotObserver = folder == null ? null : watchScreenshots(folder);
            watchedFolder = folder;
        }

        // The draw-over-apps permission is required too; without it the button is removed or never
        // added.
        boolean overlay = shown && new OverlayButtonSetting(this).isEnabled() && PermissionUtils.canDrawOverlays(this);
        if (overlay && overlayButton == null) {
            addOverlayButton();
        } else if (!overlay && overlayButton != null) {
            getWindowManager().removeView(overlayButton);
            overlayButton = null;
        }
    }

    /**
     * When a file appears in the folder (a screenshot the device took with its buttons), opens the
     * newest image there as the capture triggers do, unless the app saved the file itself.
     */
    private FileObserver watchScreenshots(final File folder) {
        // Bound to the thread that calls refresh, so folder events are handled there rather than
        // on the observer's own thread.
        final Handler handler = new Handler();
        @SuppressWarnings("deprecation")
        FileObserver observer = new FileObserver(folder.getAbsolutePath(), FileObserver.CREATE) {
            @Override
            public void onEvent(int event, final String path) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // path is relative to the folder; remove both tests for the file and
                        // consumes its mark, so a file the app saved is skipped exactly once.
                        if (path != null && !savedByApp.remove(new File(folder, path))
                                && !new SaveSilentlySetting(CaptureService.this).getValue()) {
                            ScreenshotNotificationRequestActivity.start(CaptureService.this, "Buttons Combo", false);
                        }
                    }
                });
            }
        };
        observer.startWatching();
        return observer;
    }

    private void addOverlayButton() {
        ImageView button = new ImageView(this);
        button.setImageResource(R.drawable.ic_stat_image_camera);
        button.setBackgroundResource(R.drawable.overlay_capture_button);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setContentDescription(getString(R.string.capture_screenshot));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hidden while capturing, so the button is not in the screenshot
                shown = false;
                // With shown false, refresh drops the notification, shake trigger, folder watch
                // and this button before the capture starts; shown stays false until a start
                // intent sets it again.
                refresh();
                CaptureTrigger.trigger(CaptureService.this, "Overlay Button");
            }
        });
        // 56 density-independent pixels, for example 112 px at density 2.0; the cast drops any
        // fraction.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        @SuppressWarnings("deprecation")
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        getWindowManager().addView(button, params);
        overlayButton = button;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        running = false;
        // Unregistered before the final refresh so that no preference change can rebuild parts
        // during teardown.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        shown = false;
        // With shown false, this call stops every part that refresh manages.
        refresh();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service only starts and never binds.
        return null;
    }
}
