/*
 * Drives ScreenshotNotificationRequestActivity with the intents that NotificationIntents builds
 * and with a bare intent. The open action leads to HomeActivity. The delete action removes a file
 * only when it lies in CaptureTrigger's screenshot folder, and a toast reports the outcome. With
 * no action, the activity waits for the stored screenshot delay, then opens the newest image or
 * shows a save error.
 */
package com.tools.screenshot.ui.activities;

import android.app.Application;
import android.content.Intent;

import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot.util.NotificationIntents;
import com.tools.screenshot_pro.R;

import ab.galtarex.prefs.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotNotificationRequestActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openActionOpensHome() {
        // The pending intent's saved intent is built into the activity, which finishes at once
        // after handing off to the home screen.
        assertTrue(run(shadowOf(NotificationIntents.openApp(app)).getSavedIntent()).isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteActionDeletesOnlyInsideTheScreenshotFolder() throws Exception {
        File inside = image(CaptureTrigger.getScreenshotFolder(app), "a.png", 0);
        run(shadowOf(NotificationIntents.deleteImage(app, inside)).getSavedIntent());
        assertFalse(inside.exists());
        assertEquals(app.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());

        // The same delete request for a file in the app's files directory leaves the file on disk
        // and shows the failure toast.
        File outside = image(app.getFilesDir(), "b.png", 0);
        run(shadowOf(NotificationIntents.deleteImage(app, outside)).getSavedIntent());
        assertTrue(outside.exists());
        assertEquals(app.getString(R.string.failed_to_delete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutActionOpensTheNewestImageAfterTheDelay() throws Exception {
        // Stores a 500 ms delay. "new.png" (modified at 2000) is newer than "old.png" (modified at
        // 1000), so it is the image that should open.
        PreferenceStore.getInstance(app).put("PREF_SCREENSHOT_DELAY", 500);
        File folder = CaptureTrigger.getScreenshotFolder(app);
        image(folder, "old.png", 1000);
        File newest = image(folder, "new.png", 2000);

        run(new Intent(app, ScreenshotNotificationRequestActivity.class));
        // After 400 of the 500 ms nothing has started yet. The next 100 ms reaches the delay, and
        // the details screen opens.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), opened.getStringExtra("EXTRA_IMAGE"));
    }

    @Test
    public void withoutActionOrImageShowsTheSaveError() {
        run(new Intent(app, ScreenshotNotificationRequestActivity.class));
        // No image exists in the folder. The test relies on 100 ms covering the delay when none is
        // stored.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(app.getString(R.string.failed_to_save_image), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the activity for the intent and runs it through setup's full lifecycle, to resumed
     * and visible.
     */
    private static ScreenshotNotificationRequestActivity run(Intent intent) {
        return Robolectric.buildActivity(ScreenshotNotificationRequestActivity.class, intent).setup().get();
    }

    /**
     * Asserting createNewFile fails the test when a file of that name is left over. The
     * last-modified time is what sets which image counts as newest.
     */
    private static File image(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        file.setLastModified(modified);
        return file;
    }
}
