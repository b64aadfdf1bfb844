/*
 * End-to-end tests of CaptureService and its triggers: the home toggle, the widget, a shake, the
 * quick-capture notification and the device's screenshot folder. Robolectric records service
 * starts without running them, so each test finds the last start intent and builds the service
 * itself, passing it later intents through withIntent. A capture runs through
 * StartMediaProjectionActivity, whose consent result is faked, and then
 * ScreenCaptureLollipopService. It is checked as a PNG file, a MediaStore row, notification 2 and
 * an ImageDetailsActivity launch. Notification 1 belongs to the running service.
 */
package com.tools.screenshot.services;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.tools.screenshot.testhost.MediaStoreProvider;
import com.tools.screenshot.testhost.ShadowMediaProjection;
import com.tools.screenshot.testhost.ShadowMediaProjectionManager;
import com.tools.screenshot.ui.activities.AppWidgetUpdateHandlerActivity;
import com.tools.screenshot.ui.activities.HomeActivity;
import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot.ui.activities.ScreenshotNotificationRequestActivity;
import com.tools.screenshot.ui.activities.StartMediaProjectionActivity;
import com.tools.screenshot.ui.settings.ButtonsComboSetting;
import com.tools.screenshot.ui.settings.NotificationSetting;
import com.tools.screenshot.ui.settings.SaveSilentlySetting;
import com.tools.screenshot.ui.widgets.ServiceToggleWidget;
import com.tools.screenshot.util.CaptureTrigger;
import com.tools.screenshot_pro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMediaProjectionManager.class, ShadowMediaProjection.class})
public class CaptureServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    // Held so tearDown can destroy a service a test leaves running; tests that destroy it
    // themselves set the field to null.
    private ServiceController<CaptureService> service;

    @Before
    public void setUp() {
        // Screenshots are written to storage and indexed in MediaStore, so both the permissions
        // and the provider must be in place first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void triggersTabTogglesTheServiceAndItsNotification() {
        View toggle = launchHome().findViewById(R.id.service_toggle);
        toggle.performClick();
        // startCommand(0, 1) delivers the recorded start intent with no flags as start id 1.
        service = Robolectric.buildService(CaptureService.class, lastStarted(CaptureService.class)).create().startCommand(0, 1);
        // The running notification's text is the is_running string followed by three dots.
        assertEquals(app.getString(R.string.is_running) + "...", shadowOf(notification(1)).getContentText());

        toggle.performClick();
        // The second click only asks for a stop, which Robolectric records, so the test destroys
        // the service itself and then expects notification 1 to be gone.
        assertEquals(CaptureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        assertNull(notification(1));
    }

    @Test
    public void widgetTapsStartAndThenStopTheService() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is inflated from its layout, and before any tap it shows the app name.
        TextView widget = (TextView) widgets.getViewFor(widgets.createWidget(ServiceToggleWidget.class, R.layout.widget_service_toggle));
        assertEquals(app.getString(R.string.app_name), widget.getText().toString());

        // A tap goes through AppWidgetUpdateHandlerActivity, which starts the service and finishes
        // at once.
        assertTrue(tapWidget(widget).isFinishing());
        service = Robolectric.buildService(CaptureService.class, lastStarted(CaptureService.class)).create().startCommand(0, 1);
        assertNotNull(notification(1));

        tapWidget(widget);
        assertEquals(CaptureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        assertNull(notification(1));
    }

    private AppWidgetUpdateHandlerActivity tapWidget(View widget) {
        // The click fires the widget's PendingIntent, which must start the handler activity, and
        // the activity is then built by hand from that intent.
        widget.performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetUpdateHandlerActivity.class.getName(), tap.getComponent().getClassName());
        return Robolectric.buildActivity(AppWidgetUpdateHandlerActivity.class, tap).setup().get();
    }

    @Test
    public void shakeAboveTheThresholdSavesAndOpensAScreenshot() throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Robolectric has no accelerometer until one is added, so it is added before the service
        // starts listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        HomeActivity home = launchHome();
        // The service is started directly through CaptureTrigger, then built from its recorded
        // intent.
        CaptureTrigger.toggleService(app, true, false, false, null);
        service = Robolectric.buildService(CaptureService.class, lastStarted(CaptureService.class)).create().startCommand(0, 1);
        // the shake card turns the trigger on in the running service
        home.findViewById(R.id.shake_device).findViewById(R.id.card_action).performClick();

        // The zero reading comes first and the 100-per-axis reading 150 ms later, so the two
        // readings arrive at different real times. The second one must count as a shake and lead
        // to a capture request.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 0}).build());
        Thread.sleep(150);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{100, 100, 100}).build());
        assertScreenshotSavedAndOpened(grantCapture());
    }

    @Test
    public void notificationCaptureActionSavesAndOpensAScreenshot() throws Exception {
        // Quick capture is enabled before the service starts, so notification 1 is the
        // quick-capture one, titled quick_capture.
        new NotificationSetting(app).set(true);
        launchHome();
        CaptureTrigger.toggleService(app, true, false, false, null);
        service = Robolectric.buildService(CaptureService.class, lastStarted(CaptureService.class)).create().startCommand(0, 1);
        Notification quickCapture = notification(1);
        assertEquals(app.getString(R.string.quick_capture), shadowOf(quickCapture).getContentTitle());

        // getSavedIntent reads the intent inside contentIntent without firing it.
        Intent tap = shadowOf(quickCapture.contentIntent).getSavedIntent();
        assertEquals(ScreenshotNotificationRequestActivity.class.getName(), tap.getComponent().getClassName());
        // Building the request activity makes it send the capture on to CaptureService.
        Robolectric.buildActivity(ScreenshotNotificationRequestActivity.class, tap).setup();
        // That new start intent reaches the already running service as start id 2.
        service.withIntent(lastStarted(CaptureService.class)).startCommand(0, 2);
        // hidden while the screen is captured
        assertNull(notification(1));
        assertScreenshotSavedAndOpened(grantCapture());
    }

    @Test
    public void aScreenshotTheDeviceSavesOpensWhileTheButtonsComboIsOn() throws Exception {
        CaptureTrigger.toggleService(app, true, false, false, null);
        service = Robolectric.buildService(CaptureService.class, lastStarted(CaptureService.class)).create().startCommand(0, 1);
        // A PNG written into the folder the service watches counts as a screenshot the device took
        // with its buttons.
        File device = deviceScreenshot("Screenshot_1.png");
        // Exactly one start is expected: the request activity, tagged with the Buttons Combo
        // trigger.
        List<Intent> started = awaitStartedActivities();
        assertEquals(1, started.size());
        Intent request = started.get(0);
        assertEquals("Buttons Combo", request.getStringExtra("EXTRA_TRIGGER"));
        Robolectric.buildActivity(ScreenshotNotificationRequestActivity.class, request).setup();
        // The request activity opens the image through posted work, so 100 ms of looper time is
        // run first.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(device.getAbsolutePath(), opened.getStringExtra("EXTRA_IMAGE"));

        // With save silently on, a new device screenshot starts nothing. With it off but the
        // buttons combo off, nothing starts either.
        new SaveSilentlySetting(app).set(true);
        deviceScreenshot("Screenshot_2.png");
        assertTrue(awaitStartedActivities().isEmpty());
        new SaveSilentlySetting(app).set(false);
        new ButtonsComboSetting(app).set(false);
        deviceScreenshot("Screenshot_3.png");
        assertTrue(awaitStartedActivities().isEmpty());
    }

    private File deviceScreenshot(String name) throws Exception {
        File image = new File(CaptureTrigger.getScreenshotFolder(app), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 bitmap is enough to write a valid PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return image;
    }

    /** The activities started while the folder watch's events reach the main looper. */
    private List<Intent> awaitStartedActivities() throws InterruptedException {
        // Twenty-five rounds of 20 ms, about half a second, give the folder watch's thread time to
        // post its events, and idling then runs them.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<Intent> started = new ArrayList<>();
        // Drains the whole started-activity queue, so the next check starts from an empty queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    private HomeActivity launchHome() {
        // Idling after setup runs the work the home screen posted during start-up, before the test
        // touches its views.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    private File grantCapture() {
        // The capture request started StartMediaProjectionActivity. It is built, then handed
        // RESULT_OK for the consent intent it started for a result.
        Intent request = shadowOf(app).getNextStartedActivity();
        StartMediaProjectionActivity activity = Robolectric.buildActivity(StartMediaProjectionActivity.class, request).setup().get();
        // the user agrees in the system's capture dialog
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The granted projection starts ScreenCaptureLollipopService, which the test builds
        // itself, and idling lets it write the frame.
        Robolectric.buildService(ScreenCaptureLollipopService.class, lastStarted(ScreenCaptureLollipopService.class)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        // Exactly one file is required, so the folder must hold only this capture.
        File[] files = CaptureTrigger.getScreenshotFolder(app).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    private void assertScreenshotSavedAndOpened(File image) throws InterruptedException {
        assertTrue(image.getName().endsWith(".png"));
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath());
        // The frame must be as wide as the display, and its corner and centre pixels must differ,
        // so it is not a single flat fill.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
        assertTrue("the frame shows the screen", bitmap.getPixel(0, 0) != bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));

        // Exactly one media row must hold the file's absolute path in DATA.
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{image.getAbsolutePath()}, null)) {
            assertEquals(1, row.getCount());
        }
        // Notification 2 is the saved-screenshot one.
        assertEquals(app.getString(R.string.screenshot_saved), shadowOf(notification(2)).getContentTitle());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), opened.getStringExtra("EXTRA_IMAGE"));
        // The open request must carry EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING as true.
        assertTrue(opened.getBooleanExtra("EXTRA_APPLY_OPEN_AFTER_CAPTURE_SETTING", false));
        // the folder watch does not open the app's own capture a second time
        for (Intent started : awaitStartedActivities()) {
            assertNotEquals(ScreenshotNotificationRequestActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    private Notification notification(int id) {
        // Looks up a notification by id in the shadow NotificationManager and gives null when none
        // with that id is posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Intent lastStarted(Class<?> type) {
        Intent last = null;
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // Scans every recorded start and keeps the last one of the given class, so the newest
            // start wins; the result is null if that class was never started.
            if (type.getName().equals(intent.getComponent().getClassName())) {
                last = intent;
            }
        }
        return last;
    }
}
