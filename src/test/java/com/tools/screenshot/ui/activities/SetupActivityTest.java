/*
 * Checks SetupActivity's launch path. With storage permission granted, a licence check ends in the
 * unlicensed dialog, and its negative button finishes the activity. A licence error dialog offers
 * retry, which checks again, and quit. A denied permission request finishes the activity. Dialogs
 * can appear after the launch returns, so awaitDialog polls for a dialog newer than the one
 * already seen.
 */
package com.tools.screenshot.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * Polls up to 250 times, idling the looper and sleeping 20 ms each time, so about 5 s in all.
     * It stops once the latest dialog differs from previous. On timeout it returns the same
     * dialog, and the assertions that follow fail.
     */
    private static AlertDialog awaitDialog(Dialog previous) throws InterruptedException {
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == previous; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The permission is granted before launch so the activity goes straight to the licence check
     * instead of asking for storage access.
     */
    private static SetupActivity launchWithPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    @Test
    public void launchEndsInUnlicensedDialogAndQuitFinishes() throws Exception {
        SetupActivity activity = launchWithPermission();
        // Passing null waits for the first dialog of any kind.
        AlertDialog dialog = awaitDialog(null);

        assertEquals(activity.getString(R.string.unlicensed_dialog_body), message(dialog));
        // The unlicensed dialog's positive button is the buy button, and its negative button is
        // quit.
        assertEquals(activity.getString(R.string.buy_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void applicationErrorOffersRetryAndQuit() throws Exception {
        SetupActivity activity = launchWithPermission();
        AlertDialog unlicensed = awaitDialog(null);
        // Dismissed but kept, so the next wait can tell a new dialog from it.
        unlicensed.dismiss();

        // Calling c with 3 on a LicenseCallback for this activity brings up the licence error
        // dialog.
        new LicenseCallback(activity).c(3);
        AlertDialog error = awaitDialog(unlicensed);
        assertEquals(activity.getString(R.string.error_while_checking_license), message(error));
        // retry runs the check again, which the licence server refuses
        click(error, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = awaitDialog(error);
        assertEquals(activity.getString(R.string.unlicensed_dialog_body), message(again));
        // Retrying has only shown another dialog, so the activity stays open.
        assertFalse(activity.isFinishing());

        new LicenseCallback(activity).c(3);
        // The second error dialog's negative button is quit, and it finishes the activity.
        click(awaitDialog(again), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedStoragePermissionFinishes() {
        // No permission is granted here, so launching requests write-external-storage.
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The denial is delivered with the request's own code and permissions, as the system would
        // answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
