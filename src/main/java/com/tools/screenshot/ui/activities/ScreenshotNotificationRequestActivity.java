/*
 * Handles requests from a screenshot notification or shortcut. onCreate first checks an
 * EXTRA_ACTION code: 0 opens the home screen, 2 starts a capture and 1 deletes the file named in
 * the intent. Any of these finishes the activity at once. With no action, it waits the configured
 * delay on a main-thread Handler, opens the image FileFinder finds in the screenshot folder,
 * restarts the capture trigger unless launched from a shortcut, and then finishes.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.prefs.PreferenceStore;
import ab.galtarex.utils.ToastUtils;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;

import com.tools.screenshot.services.ScreenCaptureLollipopService;
import com.tools.screenshot.storage.FileFinder;
import com.tools.screenshot.ui.fragments.SettingsFragment;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenshotNotificationRequestActivity extends Activity {

    private static final String EXTRA_TRIGGER = "EXTRA_TRIGGER";
    private static final String EXTRA_FROM_SHORTCUT = "EXTRA_FROM_SHORTCUT";

    /**
     * Read in onCreate before the save is scheduled. When true, the delayed save does not restart
     * the capture trigger.
     */
    boolean fromShortcut;
    private Handler handler;

    private void cancelNotification() {
        NotificationManager nm =
                (NotificationManager) getSystemService(
                        Context.NOTIFICATION_SERVICE);
        nm.cancel(ScreenCaptureLollipopService.SAVED_NOTIFICATION_ID);
    }

    public static void start(Context context, String trigger,
                             boolean fromShortcut) {
        Intent intent = new Intent(context,
                ScreenshotNotificationRequestActivity.class);
        // NEW_TASK lets callers start this activity from a context that is not an activity.
        // CLEAR_TASK starts it in an emptied task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(ScreenshotNotificationRequestActivity.EXTRA_TRIGGER,
                trigger);
        intent.putExtra(
                ScreenshotNotificationRequestActivity.EXTRA_FROM_SHORTCUT,
                fromShortcut);
        context.startActivity(intent);
    }

    private void showSaveError() {
        ToastUtils.showLongToast(this, getString(R.string.failed_to_save_image));
    }

    /**
     * The delay comes from PREF_SCREENSHOT_DELAY and defaults to 100 ms. finish runs in the same
     * callback, after the save and the trigger restart.
     */
    private void scheduleSave() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveScreenshot();

                if (!fromShortcut) {
                    CaptureTrigger.start(ScreenshotNotificationRequestActivity.this,
                            true, false, false, null);
                }

                finish();
            }
        }, getScreenshotDelay());
    }

    final void saveScreenshot() {
        File image = new FileFinder(this)
                .findImage(CaptureTrigger.getScreenshotFolder(this)
                        .getAbsolutePath());
        // If no image is found, a save-failure toast is shown instead of opening anything.
        if (image != null) {
            SettingsFragment.openImage(this, image,
                    Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            showSaveError();
        }
    }

    private int getScreenshotDelay() {
        PreferenceStore pStore = PreferenceStore.getInstance(this);
        return pStore.get("PREF_SCREENSHOT_DELAY",
                100);
    }

    private void captureScreen() {
        CaptureTrigger.start(this, false, false, true, null);
    }

    private void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns true only for codes 0, 1 or 2. A missing extra (-1) or any other code returns false,
     * so onCreate falls through to the delayed save.
     */
    private boolean handleLaunchAction() {
        Intent intent = getIntent();
        if (intent != null) {
            int action = intent.getIntExtra("EXTRA_ACTION",
                    -1);
            if (action != -1) {
                if (action == 0) {
                    openHome();
                    return true;
                } else if (action == 2) {
                    captureScreen();
                    return true;
                } else
                    if (action == 1) {
                    deleteFile();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Paths outside the screenshot folder get a failure toast and nothing else. Otherwise a media
     * scan of the path is queued on a one-off background thread, the delete runs here on the main
     * thread, and a file that is already gone counts as deleted. The saved notification is then
     * cancelled.
     */
    private void deleteFile() {
        final String name = getIntent().getStringExtra("EXTRA_FILE_NAME");
        final File file = new File(name);
        if (!isInScreenshotFolder(file)) {
            ToastUtils.show(this, getString(R.string.failed_to_delete));
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MediaScannerConnection.scanFile(ScreenshotNotificationRequestActivity.this.getApplicationContext(), new String[]{name}, null, null);
            }
        });
        executor.shutdown();
        String toast;
        if (file.exists()) {
            toast = file.delete() ? getString(R.string.deleted_successfully) : getString(R.string.failed_to_delete);
        } else {
            toast = getString(R.string.deleted_successfully);
        }
        ToastUtils.show(this, toast);
        cancelNotification();
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved before the check. The added
     * trailing separator stops a sibling folder such as /Screenshots2 from matching /Screenshots.
     * Any IOException counts as outside the folder.
     */
    private boolean isInScreenshotFolder(File file) {
        try {
            String base = CaptureTrigger.getScreenshotFolder(this).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        fromShortcut = getIntent().getBooleanExtra(EXTRA_FROM_SHORTCUT, false);
        if (handleLaunchAction()) {
            finish();
        } else {
            scheduleSave();
        }
    }
}
