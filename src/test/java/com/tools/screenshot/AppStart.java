/*
 * Runs the app inside a single test method and reports the screen it ends on. Each activity is
 * fully built, its main-looper work is run, and then the next activity it started is built, so a
 * chain of hand-overs ends on its last screen. The final window's texts are printed, and a dialog
 * still showing is printed too and drawn over a dimmed screen in the PNG.
 */
package com.tools.screenshot;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.screenshot.testhost.MediaStoreProvider;
import com.tools.screenshot.testhost.ShadowGPUImage;
import com.tools.screenshot.testhost.ShadowMediaProjection;
import com.tools.screenshot.testhost.ShadowMediaProjectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here, and does the host's part only: grants the
 * permissions a user would grant, registers the host stand-ins, launches the activity named by
 * -Dactivity (default: the launcher), follows the activities it starts, runs the main looper,
 * prints the texts on screen and writes a PNG of the window (-Dshot, default target/app.png).
 * Run with: mvn test -Dtest=AppStart [-Dactivity=com.tools.screenshot.ui.activities.HomeActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class, ShadowGPUImage.class})
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        String name = System.getProperty("activity", "com.tools.screenshot.ui.activities.SetupActivity");
        Intent intent = new Intent(app, Class.forName(name));
        Activity activity = null;
        // The first intent always names a class, so at least one activity is built and activity is
        // never null below. The loop stops when nothing was started or the started intent has no
        // component.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }

        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        View window = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen or may already be closed, so only one
        // still showing is used.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
            window = dialog.getWindow().getDecorView();
        }
        // The activity's decor view is always the background, and window is either that same view
        // or the dialog's.
        write(activity.getWindow().getDecorView(), window);
    }

    // Fifty rounds of idling with 20 ms sleeps, about one second of real time, let work posted
    // from other threads reach the main looper and run.
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    // Walks the tree depth-first. An invisible or gone view hides its whole subtree, and only
    // non-empty TextView texts are printed, which includes buttons since they are TextViews.
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void write(View screen, View top) throws Exception {
        // The bitmap takes the activity window's size, and a window of zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (top != screen) {
            // Alpha 128 of 255 dims the screen by about half. The canvas is then shifted to centre
            // the dialog: a 1080-wide screen with a 900-wide dialog gives an x offset of 90.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        String path = System.getProperty("shot", "target/app.png");
        // The path is relative to the working directory and its folder must already exist; PNG is
        // lossless, so the quality 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + path);
    }
}
