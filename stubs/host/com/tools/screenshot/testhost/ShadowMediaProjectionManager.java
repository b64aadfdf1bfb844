// Device stand-in: the system's screen-capture grant; once the user has agreed it hands the app a MediaProjection.
package com.tools.screenshot.testhost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // This stub ignores resultData; the platform reads the projection binder from it and
        // returns null when it is null.
        return Shadow.newInstance(MediaProjection.class, new Class<?>[]{Context.class, IMediaProjection.class, DisplayManager.class},
                new Object[]{RuntimeEnvironment.getApplication(), null, null});
    }
}
