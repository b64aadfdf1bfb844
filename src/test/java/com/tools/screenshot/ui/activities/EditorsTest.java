/*
 * Runs the crop, canvas and filter editors on a real 200 by 100 white PNG and checks the file each
 * one saves. Native graphics mode makes bitmap encoding, decoding and drawing produce real pixels,
 * and ShadowGPUImage takes the place of GPUImage. setUp registers MediaStoreProvider under the
 * media store authority, grants storage write permission and writes the image. start passes the
 * image path as EXTRA_IMAGE, drag sends touch gestures given in image pixels, and save taps the
 * toolbar save action and then checks the result file and its media store row.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.galtarex.storage.ImageStore;

import com.tools.screenshot.testhost.MediaStoreProvider;
import com.tools.screenshot.ui.fragments.GpuImageFiltersFragment;
import com.tools.screenshot.testhost.ShadowGPUImage;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class)
public class EditorsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File image;

    @Before
    public void setUp() throws IOException {
        // The provider must be registered before any editor runs, because save queries ImageStore
        // for the saved file's row.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The 200 by 100 size feeds the later checks: crop expects 150 by 75, and the filter save
        // keeps a width of 200.
        Bitmap white = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        image = folder.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("EXTRA_IMAGE", image.getAbsolutePath());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // drags from the image point (x0, y0) to (x1, y1) on the editor's view
    private static void drag(Activity activity, int container, float... points) {
        ImageView view = (ImageView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
        // mapPoints rewrites the array in place from bitmap coordinates to view coordinates, so a
        // drag given in image pixels lands on the same pixels however the view scales the bitmap.
        view.getImageMatrix().mapPoints(points);
        // Down, move and up all use the mapped end point for the last two events, so the gesture
        // reads as one drag with no extra moves in between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }

    // saves from the toolbar; the new file lies beside the original and is in the media store
    private Bitmap save(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("EXTRA_FILE_NAME"));
        assertEquals(image.getParentFile(), saved.getParentFile());
        // A different file in the same folder shows the editor wrote a new file and did not
        // overwrite the source.
        assertNotEquals(image, saved);
        // Exactly one row must match the saved path, so a missing insert or a duplicate insert
        // both fail here.
        try (Cursor cursor = new ImageStore(activity).query(null, MediaStore.MediaColumns.DATA + "=?",
                new String[]{saved.getAbsolutePath()}, null)) {
            assertEquals(1, cursor.getCount());
        }
        return BitmapFactory.decodeFile(saved.getAbsolutePath());
    }

    @Test
    public void cropSavesThePartInsideTheFrame() {
        CropActivity activity = start(CropActivity.class);
        // The expected 150 by 75 result is 200 minus 50 by 100 minus 25, so this drag from the
        // image origin is expected to pull the frame's top-left corner inward by 50 and 25 pixels.
        drag(activity, R.id.container, 0, 0, 50, 25);
        Bitmap saved = save(activity);
        assertEquals(150, saved.getWidth());
        assertEquals(75, saved.getHeight());
    }

    @Test
    public void drawingIsSavedWhereTheStrokeRan() {
        CanvasActivity activity = start(CanvasActivity.class);
        // The stroke runs along y = 50 from x = 20 to 180, so pixel (100, 50) lies on it, while
        // (100, 10) lies 40 pixels above it and must stay white.
        drag(activity, R.id.content_fragment, 20, 50, 180, 50);
        Bitmap saved = save(activity);
        assertNotEquals(Color.WHITE, saved.getPixel(100, 50));
        assertEquals(Color.WHITE, saved.getPixel(100, 10));
    }

    @Test
    public void backAsksOnlyWhenThereAreUnsavedChanges() {
        // A fresh canvas with no stroke finishes on back straight away; the second instance has a
        // stroke, so back shows a confirm dialog, and only its positive button followed by an idle
        // finishes the activity.
        CanvasActivity activity = start(CanvasActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = start(CanvasActivity.class);
        drag(activity, R.id.content_fragment, 20, 50, 180, 50);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterAppliedUndoneAndAppliedAgainIsSaved() {
        GpuImageFiltersActivity activity = start(GpuImageFiltersActivity.class);
        ((ViewGroup) activity.findViewById(R.id.filters)).getChildAt(1).performClick();
        assertEquals("Filter: Sepia Tone", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        GpuImageFiltersFragment fragment = (GpuImageFiltersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_fragment);
        // Apply marks the fragment changed; after the idle lets the snackbar appear, its action
        // must undo that; applying again and saving then gives a file whose width is still 200.
        View apply = activity.findViewById(R.id.action);
        apply.performClick();
        assertTrue(fragment.hasChanges());
        ShadowLooper.idleMainLooper();
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertFalse(fragment.hasChanges());
        apply.performClick();
        assertEquals(200, save(activity).getWidth());
    }
}
