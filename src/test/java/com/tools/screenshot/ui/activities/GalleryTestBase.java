/*
 * Base for the gallery tests, with the shared setup and helpers. Before each test it builds a new
 * default EventBus, registers MediaStoreProvider under the media store authority and grants
 * storage write permission. image() writes files into a per-test Pictures folder and registers
 * them in the media store; rows() counts their records. open() keeps each activity controller so
 * closeScreens can tear all of them down, and await() polls conditions that depend on background
 * loading.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import app.galtarex.storage.ImageStore;

import com.tools.screenshot.testhost.MediaStoreProvider;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Images in one folder known to the media store stand-in, and the screens that show them. */
abstract class GalleryTestBase {
    /**
     * Each test gets a new root, so its Pictures folder holds only the images that test creates.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by open() is kept here so closeScreens can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUpStore() throws Exception {
        // a new default EventBus: an earlier test that ended with a main-thread delivery still
        // queued (the looper is cleared between tests) leaves the old one delivering nothing
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Screens are destroyed after the test, so none stays registered on the event bus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // The calls follow lifecycle order, so each screen runs its teardown.
            controller.pause().stop().destroy();
        }
    }

    /** A 4x3 PNG followed by padding bytes (to set its size), added to the media store. */
    File image(String name, long modifiedSeconds, int padding) throws Exception {
        File file = new File(tmp.getRoot(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The padding zeros are written after the PNG data, so the image still reads as 4 by 3
            // and only the file length changes.
            ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
            out.write(new byte[padding]);
        }
        // The time is given in seconds and stored in milliseconds, so 300 becomes 300000.
        file.setLastModified(modifiedSeconds * 1000);
        new ImageStore(app).insertFile(file);
        return file;
    }

    int rows(File file) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            return cursor.getCount();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times, idling the looper and sleeping 20 ms each round, about five
        // seconds of real time, so background threads can finish; if the condition is still false,
        // the final assert fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static AlertDialog dialog() {
        // The cast expects the latest dialog to be a support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the posted click handling, so effects of the confirm can be checked right
        // after this call.
        ShadowLooper.idleMainLooper();
    }

    ImageDetailsActivity openDetails(Intent intent) throws InterruptedException {
        ImageDetailsActivity activity = open(ImageDetailsActivity.class, intent);
        // Waits until the pager has added at least one page view, which signals that the image
        // list has loaded.
        await(() -> activity.mViewPager.getChildCount() > 0);
        return activity;
    }

    static File current(ImageDetailsActivity activity) {
        // The adapter is cast to ImageDetailsPagerAdapter to get the file behind the current page.
        return ((ImageDetailsPagerAdapter) activity.mViewPager.getAdapter()).getCurrentImage().getFile();
    }
}
