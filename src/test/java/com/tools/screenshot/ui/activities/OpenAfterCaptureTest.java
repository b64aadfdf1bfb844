/*
 * Checks what ImageDetailsActivity does when SettingsFragment.openImage opens a new screenshot.
 * With the stored after-capture choice left alone it starts nothing more. With the choice set to 1
 * it starts CanvasActivity carrying the image path.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tools.screenshot.ui.fragments.SettingsFragment;
import com.tools.screenshot.ui.settings.ApplySettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OpenAfterCaptureTest extends GalleryTestBase {
    /**
     * Asks SettingsFragment to open the file with FLAG_ACTIVITY_NEW_TASK and returns the intent
     * the application started, ready to pass to openDetails.
     */
    private Intent openShot(File shot) {
        SettingsFragment.openImage(app, shot, Intent.FLAG_ACTIVITY_NEW_TASK);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theDetailsScreenRunsTheChosenActionOnTheNewScreenshot() throws Exception {
        File shot = image("shot.png", 100, 0);

        ImageDetailsActivity shown = openDetails(openShot(shot));
        // With no choice stored, the details screen only shows the image and starts nothing.
        assertNull(shadowOf(shown).getNextStartedActivity());

        // Value 1 is the choice the after-capture settings screen shows as "Draw over image".
        new ApplySettingsDialog(app).set(1);
        ImageDetailsActivity drawn = openDetails(openShot(shot));
        Intent editor = shadowOf(drawn).getNextStartedActivity();
        assertEquals(CanvasActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(shot.getPath(), editor.getStringExtra("EXTRA_IMAGE"));
    }
}
