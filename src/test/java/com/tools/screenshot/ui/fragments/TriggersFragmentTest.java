/*
 * Checks the trigger cards on the home screen. Tapping a card's action turns its stored setting on
 * or off and updates the status, the action label and the save-silently hint. The overlay card
 * asks for the draw-over-apps permission and, once it is granted, the capture service adds a
 * floating capture button. Tapping that button runs a media-projection capture through
 * StartMediaProjectionActivity and ScreenCaptureLollipopService, which ends with one file in the
 * screenshot folder.
 */
package com.tools.screenshot.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot.services.ScreenCaptureLollipopService;
import com.tools.screenshot.testhost.MediaStoreProvider;
import com.tools.screenshot.testhost.ShadowMediaProjection;
import com.tools.screenshot.testhost.ShadowMediaProjectionManager;
import com.tools.screenshot.ui.activities.HomeActivity;
import com.tools.screenshot.ui.activities.StartMediaProjectionActivity;
import com.tools.screenshot.ui.settings.NotificationSetting;
import com.tools.screenshot.ui.settings.OverlayButtonSetting;
import com.tools.screenshot.ui.settings.SaveSilentlySetting;
import com.tools.screenshot.ui.settings.ShakeDeviceSetting;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TriggersFragmentTest {
    /**
     * The application context is used both to read back the stored settings and to reach the
     * shadowed services and window manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardsTurnTheirSettingsOnAndOff() {
        HomeActivity home = launchHome();
        View shake = home.findViewById(R.id.shake_device);
        View notification = home.findViewById(R.id.notification);
        View saveSilently = home.findViewById(R.id.save_silently);
        TextView hint = (TextView) home.findViewById(R.id.save_silently_hint);

        // One tap each turns shake, notification and save-silently on. Shake's card then shows
        // "on" with a turn-off action, and the hint says the screenshot will not open.
        click(shake);
        click(notification);
        click(saveSilently);
        assertTrue(new ShakeDeviceSetting(app).getValue());
        assertTrue(new NotificationSetting(app).getValue());
        assertTrue(new SaveSilentlySetting(app).getValue());
        assertEquals(app.getString(R.string.on), status(shake));
        assertEquals(app.getString(R.string.turn_off), action(shake).getText().toString());
        assertEquals(app.getString(R.string.screenshot_will_not_open), hint.getText().toString());

        // A second tap turns shake and save-silently back off. Notification is left on.
        click(shake);
        click(saveSilently);
        assertFalse(new ShakeDeviceSetting(app).getValue());
        assertFalse(new SaveSilentlySetting(app).getValue());
        assertEquals(app.getString(R.string.off), status(shake));
        assertEquals(app.getString(R.string.screenshot_will_open), hint.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class})
    public void overlayCardAsksForThePermissionAndTheButtonShowsOnceGranted() {
        // Drawing over other apps starts out disallowed, so tapping the overlay card must ask for
        // it.
        ShadowSettings.setCanDrawOverlays(false);
        // Registers the test MediaStore provider, so the capture's media-store calls go to it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        HomeActivity home = launchHome();
        // Starts the capture service through CaptureTrigger. The service intent it sent is then
        // built into a live service that stays up until the end of the test.
        CaptureTrigger.toggleService(app, true, false, false, null);
        ServiceController<CaptureService> service = Robolectric.buildService(CaptureService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        click(home.findViewById(R.id.overlay_button));
        // The setting is stored as enabled at once, even before the permission is granted.
        assertTrue(new OverlayButtonSetting(app).isEnabled());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.draw_over_other_apps),
                ((TextView) dialog.findViewById(R.id.tv_permission)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        IntentForResult systemScreen = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, systemScreen.intent.getAction());
        // No floating button exists while the permission is missing.
        assertTrue(overlayButtons().isEmpty());

        // granted in the system screen, then back in the app
        ShadowSettings.setCanDrawOverlays(true);
        // The system screen answers RESULT_CANCELED, so the app must go by the now-granted
        // permission, not by the result code. It sends the capture service a refresh intent.
        shadowOf(home).receiveResult(systemScreen.intent, Activity.RESULT_CANCELED, null);
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(CaptureService.class.getName(), refresh.getComponent().getClassName());
        // The refresh goes to the same running service as start ID 2, after which exactly one
        // capture button is in the window manager.
        service.withIntent(refresh).startCommand(0, 2);
        assertEquals(1, overlayButtons().size());

        overlayButtons().get(0).performClick();
        // The button starts StartMediaProjectionActivity. That activity's own request for a result
        // is answered OK with an empty intent, and it then starts the capture service that writes
        // the image.
        Intent request = shadowOf(app).getNextStartedActivity();
        StartMediaProjectionActivity capture = Robolectric.buildActivity(StartMediaProjectionActivity.class, request).setup().get();
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Robolectric.buildService(ScreenCaptureLollipopService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, CaptureTrigger.getScreenshotFolder(app).listFiles().length);
        // Destroying the capture service at the end stops it for this test.
        service.destroy();
    }

    /**
     * Collects the views in the shadowed window manager whose content description is the capture
     * string, which is how the floating button is recognised.
     */
    private List<View> overlayButtons() {
        List<View> buttons = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) shadowOf(app.getSystemService(WindowManager.class))).getViews()) {
            if (app.getString(R.string.capture_screenshot).equals(view.getContentDescription())) {
                buttons.add(view);
            }
        }
        return buttons;
    }

    private HomeActivity launchHome() {
        // Both storage permissions are granted so the home screen loads without asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    /**
     * A card is toggled by tapping its action text view, not the card itself.
     */
    private static void click(View card) {
        action(card).performClick();
    }

    private static TextView action(View card) {
        return (TextView) card.findViewById(R.id.card_action);
    }

    private static String status(View card) {
        return ((TextView) card.findViewById(R.id.card_status)).getText().toString();
    }
}
