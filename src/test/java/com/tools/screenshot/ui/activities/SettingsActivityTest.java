/*
 * Checks the settings hub and the screens it opens from its list rows. Row 0 opens before capture,
 * 1 after capture, 2 save, 3 notification, 4 appearance, and 5 about. Stored values are written
 * through the settings classes and must show on each screen, and clicks and dialog picks must
 * write them back. Other tests cover the boot receiver, picking a folder through
 * SelectDirectoryActivity's result, and a language change that finishes the hub and starts it
 * again in the new locale. openHub resets ButterKnife's click debounce before each test and keeps
 * the hub's controller for later recreation.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.prefs.PreferenceStore;
import ab.galtarex.ui.dialogs.LocaleUtils;
import app.galtarex.ui.activities.SelectDirectoryActivity;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot.ui.preferences.SaveLocationPreference;
import com.tools.screenshot.ui.settings.ActionController;
import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.settings.AutoStartSetting;
import com.tools.screenshot.ui.settings.CameraController;
import com.tools.screenshot.ui.settings.ClickToCaptureSetting;
import com.tools.screenshot.ui.settings.DisplayMessageSetting;
import com.tools.screenshot.ui.settings.NotificationPriority;
import com.tools.screenshot.ui.settings.OverlayController;
import com.tools.screenshot.ui.settings.ShareController;
import com.tools.screenshot_pro.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Kept so chooseLanguage can recreate the hub and replace it with the restarted one.
     */
    private ActivityController<SettingsActivity> hubController;
    private SettingsActivity hub;

    @Before
    public void openHub() throws Exception {
        // a test that ended right after a ButterKnife click left its re-enabling post unrun
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so it is set with a null receiver. Without this, ButterKnife clicks
        // in the next test would be ignored.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // the delay and image format rows show only with click to capture
        new ClickToCaptureSetting(RuntimeEnvironment.getApplication()).set(true);
        // Turning click to capture on must come before setup, because the screens read it when
        // they are built.
        hubController = Robolectric.buildActivity(SettingsActivity.class).setup();
        hub = hubController.get();
    }

    /** Clicks the hub row and starts the screen it asked for. */
    private Activity open(int row) throws Exception {
        ((ListView) hub.findViewById(R.id.settings_list)).performItemClick(null, row, row);
        // The hub starts the screen but does not build it. Its class is resolved from the intent's
        // component, and the screen is built with that same intent so its extras arrive.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted, such as opening a dialog or updating a value's text.
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of the options dialog the last click opened. */
    private static void pick(int which) {
        // Relies on the last click having shown an AlertDialog. Positions follow the dialog's list
        // order, not the stored values.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, which, which);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void eachScreenOpensFromTheHubWithItsTitleAndValues() throws Exception {
        // Written before the screens open so each one shows stored values. For example, 2000 ms
        // displays as "2 s", choice 1 as "Draw over image", and PRIORITY_HIGH as "High".
        new OverlayController(hub).set(2000);
        new AutoStartSetting(hub).set(true);
        new ApplySettingsDialog(hub).set(1);
        new ActionController(hub).set("JPEG");
        new NotificationPriority(hub).set(NotificationCompat.PRIORITY_HIGH);

        Activity before = open(0);
        assertEquals("Before capture Settings", title(before));
        assertEquals("2 s", text(before, R.id.screenshot_delay_value));
        // The delay row is visible only because openHub turned click to capture on.
        assertTrue(before.findViewById(R.id.screenshot_delay).isShown());
        assertTrue(checked(before, R.id.auto_start_value));

        Activity after = open(1);
        assertEquals("After capture Settings", title(after));
        // Left at their defaults, vibrate is unchecked while the sound and message rows are
        // checked.
        assertFalse(checked(after, R.id.vibrate_value));
        assertTrue(checked(after, R.id.play_sound_value));
        assertTrue(checked(after, R.id.display_message_value));
        assertEquals("Draw over image", text(after, R.id.open_after_capture_value));

        Activity save = open(2);
        assertEquals("Save Settings", title(save));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // With nothing stored, the save location is the public Pictures directory plus
        // "Screenshots".
        assertEquals(new File(pictures, "Screenshots").getAbsolutePath(), text(save, R.id.save_location_value));
        assertEquals("JPEG", text(save, R.id.image_format_value));
        assertTrue(save.findViewById(R.id.image_format).isShown());

        Activity notification = open(3);
        assertEquals("Notification Settings", title(notification));
        assertEquals("High", text(notification, R.id.notification_priority_value));

        Activity appearance = open(4);
        assertEquals("Appearance Settings", title(appearance));
        assertEquals("English", text(appearance, R.id.language_value));

        ((ListView) hub.findViewById(R.id.settings_list)).performItemClick(null, 5, 5);
        assertEquals(AboutActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void togglingARowFlipsTheStoredValueAndTheCheckBox() throws Exception {
        Activity after = open(1);
        // Each click flips one stored value. The vibrate row is read back through ShareController
        // and the sound row through CameraController, so vibrate turns on while sound and message
        // turn off.
        click(after, R.id.vibrate);
        click(after, R.id.play_sound);
        click(after, R.id.display_message);
        assertTrue(new ShareController(after).getValue());
        assertTrue(checked(after, R.id.vibrate_value));
        assertFalse(new CameraController(after).getValue());
        assertFalse(checked(after, R.id.play_sound_value));
        assertFalse(new DisplayMessageSetting(after).getValue());
        assertFalse(checked(after, R.id.display_message_value));

        Activity before = open(0);
        // Two clicks on the same row go off, on, off, which shows the row toggles rather than only
        // setting.
        click(before, R.id.auto_start);
        assertTrue(new AutoStartSetting(before).getValue());
        assertTrue(checked(before, R.id.auto_start_value));
        click(before, R.id.auto_start);
        assertFalse(new AutoStartSetting(before).getValue());
        assertFalse(checked(before, R.id.auto_start_value));
    }

    @Test
    public void bootStartsTheCaptureServiceOnlyWithAutoStartOn() throws Exception {
        // delivered as the system does: to the receiver the manifest names for the action
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        String name = app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name;
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(name).getConstructor().newInstance();
        receiver.onReceive(app, boot);
        // With auto-start at its default, the boot broadcast starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        new AutoStartSetting(app).set(true);
        receiver.onReceive(app, boot);
        assertEquals(CaptureService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void choosingAnOptionStoresAndShowsIt() throws Exception {
        Activity before = open(0);
        click(before, R.id.set_screenshot_delay);
        // Item 3 is 2000 ms. It is stored under PREF_SCREENSHOT_DELAY, so the store returns 2000
        // instead of the 100 fallback, and the row shows "2 s".
        pick(3);
        assertEquals(2000, (int) new OverlayController(before).getValue());
        assertEquals(2000, PreferenceStore.getInstance(before).get("PREF_SCREENSHOT_DELAY", 100));
        assertEquals("2 s", text(before, R.id.screenshot_delay_value));

        Activity after = open(1);
        click(after, R.id.open_after_capture);
        // Item 4 stores choice 3 and shows "Open with", so a list position and its stored value
        // can differ.
        pick(4);
        assertEquals(3, (int) new ApplySettingsDialog(after).getValue());
        assertEquals("Open with", text(after, R.id.open_after_capture_value));

        Activity save = open(2);
        click(save, R.id.image_format);
        pick(1);
        assertEquals("JPEG", new ActionController(save).getValue());
        assertEquals("JPEG", text(save, R.id.image_format_value));

        Activity notification = open(3);
        click(notification, R.id.notification_priority);
        // Item 4 of the priority dialog is PRIORITY_MIN, shown as "Minimum".
        pick(4);
        assertEquals(NotificationCompat.PRIORITY_MIN, (int) new NotificationPriority(notification).getValue());
        assertEquals("Minimum", text(notification, R.id.notification_priority_value));
    }

    @Test
    public void aFolderPickedInTheDirectoryPickerIsStored() throws Exception {
        // The folder is made inside the current save directory so the picker, which opens there,
        // lists it.
        File folder = new File(new SaveLocationPreference(hub).getDirectory(), "Mine");
        assertTrue(folder.mkdirs());
        Activity save = open(2);
        click(save, R.id.save_location);
        // The save-location row starts the picker for a result, and the request's intent and code
        // are needed to answer it.
        IntentForResult request = shadowOf(save).getNextStartedActivityForResult();

        SelectDirectoryActivity picker = Robolectric.buildActivity(SelectDirectoryActivity.class, request.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Selecting "Mine" and pressing select sets the picker's result. That result is then fed
        // to the save screen as the system would return it.
        shadowOf((ListView) picker.findViewById(R.id.list)).clickFirstItemContainingText("Mine");
        picker.findViewById(R.id.select).performClick();
        shadowOf(save).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(folder.getAbsolutePath(), new SaveLocationPreference(save).getDirectory());
        assertEquals(folder.getAbsolutePath(), text(save, R.id.save_location_value));
    }

    @Test
    public void choosingALanguageRestartsTheHubInIt() throws Exception {
        // Index 1 of the locales array is German, so the restarted hub and its screens use German
        // strings.
        hub = chooseLanguage(1, false);
        // Both the application's resource configuration and the JVM default locale must change,
        // not only the hub's.
        assertEquals(new Locale("de"), hub.getApplicationContext().getResources().getConfiguration().locale);
        assertEquals(new Locale("de"), Locale.getDefault());
        assertEquals("Einstellungen", title(hub));
        Activity appearance = open(4);
        assertEquals("Darstellung Einstellungen", title(appearance));
        assertEquals("Deutsch", text(appearance, R.id.language_value));

        // the hub is recreated (the device turned) while the appearance screen is open
        hub = chooseLanguage(0, true);
        assertEquals("Settings", title(hub));
        assertEquals("Appearance Settings", title(open(4)));
    }

    /** Picks a language on the appearance screen and returns the hub restarted in it. */
    private SettingsActivity chooseLanguage(int which, boolean recreateHub) throws Exception {
        ((ListView) hub.findViewById(R.id.settings_list)).performItemClick(null, 4, 4);
        // The appearance screen is started for a result, and its request code is what routes the
        // answer back to the hub.
        IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        if (recreateHub) {
            // Recreating while the request is pending means the result reaches a new hub instance,
            // not the one that asked.
            hub = hubController.recreate().get();
        }
        Activity appearance = Robolectric.buildActivity(AppearanceSettingsActivity.class, request.intent).setup().get();
        click(appearance, R.id.language);
        pick(which);
        // The language LocaleUtils reports must be the locales array entry at the picked position.
        assertEquals(LocaleUtils.getLanguage(appearance), appearance.getResources().getStringArray(R.array.locales)[which]);
        assertEquals(Activity.RESULT_OK, shadowOf(appearance).getResultCode());

        // Hands the appearance screen's OK result to the hub, which reacts by finishing itself.
        shadowOf(hub).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        assertTrue(hub.isFinishing());
        // 200 ms lets the hub's posted restart run. The intent it started is built as the new hub,
        // and hubController is replaced so a later recreate applies to that hub.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        hubController = Robolectric.buildActivity(SettingsActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        return hubController.get();
    }
}
