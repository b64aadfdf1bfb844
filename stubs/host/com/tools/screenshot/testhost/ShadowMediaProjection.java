// Device stand-in: the projected screen; its virtual display shows one frame drawn from the resumed activity's window.
package com.tools.screenshot.testhost;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaProjection.class)
public class ShadowMediaProjection {

    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, final int width, final int height, int dpi, int flags,
            final Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        DisplayManager displayManager = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        // This stub ignores flags, callback and handler: the display is created with flags 0 and
        // no callback ever fires, unlike the platform, which passes them on.
        VirtualDisplay display = displayManager.createVirtualDisplay(name, width, height, dpi, surface, 0);
        // the screen posts its frame a moment later, as a real display does
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                drawFrame(surface, width, height);
            }
        });
        return display;
    }

    /**
     * This does nothing here, so no registered callback hears onStop, unlike the platform's
     * stop().
     */
    @Implementation
    protected void stop() {
    }

    private static void drawFrame(Surface surface, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        for (Activity activity : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            View window = activity.getWindow().getDecorView();
            if (!activity.isFinishing() && window.getWidth() > 0 && window.getHeight() > 0) {
                canvas.scale(width / (float) window.getWidth(), height / (float) window.getHeight());
                window.draw(canvas);
                break;
            }
        }
        Canvas screen = surface.lockHardwareCanvas();
        screen.drawBitmap(frame, 0, 0, null);
        surface.unlockCanvasAndPost(screen);
    }
}
