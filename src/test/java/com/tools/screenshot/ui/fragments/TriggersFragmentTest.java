package com.tools.screenshot.ui.fragments;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.ui.activities.HomeActivity;
import com.tools.screenshot.ui.settings.NotificationSetting;
import com.tools.screenshot.ui.settings.OverlayButtonSetting;
import com.tools.screenshot.ui.settings.SaveSilentlySetting;
import com.tools.screenshot.ui.settings.ShakeDeviceSetting;
import com.tools.screenshot_pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TriggersFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardsTurnTheirSettingsOnAndOff() {
        HomeActivity home = launchHome();
        View shake = home.findViewById(R.id.shake_device);
        View notification = home.findViewById(R.id.notification);
        View saveSilently = home.findViewById(R.id.save_silently);
        TextView hint = (TextView) home.findViewById(R.id.save_silently_hint);

        click(shake);
        click(notification);
        click(saveSilently);
        assertTrue(new ShakeDeviceSetting(app).getValue());
        assertTrue(new NotificationSetting(app).getValue());
        assertTrue(new SaveSilentlySetting(app).getValue());
        assertEquals(app.getString(R.string.on), status(shake));
        assertEquals(app.getString(R.string.turn_off), action(shake).getText().toString());
        assertEquals(app.getString(R.string.screenshot_will_not_open), hint.getText().toString());

        click(shake);
        click(saveSilently);
        assertFalse(new ShakeDeviceSetting(app).getValue());
        assertFalse(new SaveSilentlySetting(app).getValue());
        assertEquals(app.getString(R.string.off), status(shake));
        assertEquals(app.getString(R.string.screenshot_will_open), hint.getText().toString());
    }

    @Test
    public void overlayCardAsksForThePermissionWhenItIsMissing() {
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = launchHome();
        click(home.findViewById(R.id.overlay_button));
        assertTrue(new OverlayButtonSetting(app).isEnabled());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.draw_over_other_apps),
                ((TextView) dialog.findViewById(R.id.tv_permission)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    private HomeActivity launchHome() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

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
