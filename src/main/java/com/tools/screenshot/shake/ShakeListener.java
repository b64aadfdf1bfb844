/*
 * Watches the first accelerometer and triggers a screenshot when the summed acceleration across
 * the three axes changes fast enough. The constructor looks up the sensor, and register and
 * unregister attach and detach this listener. onSensorChanged samples at most once per 100 ms. It
 * compares a time-scaled force against a stored threshold and calls CaptureTrigger when the force
 * is higher.
 */
package com.tools.screenshot.shake;

import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.util.CaptureTrigger;

import ab.galtarex.prefs.PreferenceStore;

import java.util.List;
import java.util.Locale;

public class ShakeListener implements SensorEventListener {
    private static final Logger log = new Logger(ShakeListener.class.getSimpleName());

    private Service service;
    /**
     * This stays null on devices without an accelerometer, which turns register and unregister
     * into no-ops.
     */
    private Sensor accelerometer;
    private float lastX, lastY, lastZ;
    /**
     * Starting at -1 makes the first event pass the 100 ms gate with diffTime equal to the current
     * epoch milliseconds plus one. Its force is therefore near zero, and that first event mainly
     * records the first readings.
     */
    private long lastShakeTime = -1;

    public ShakeListener(Service service) {
        this.service = service;
        List<Sensor> list = getSensorManager().getSensorList(Sensor.TYPE_ACCELEROMETER);
        if ( list != null && !list.isEmpty() ) {
            accelerometer = list.get(0);
        }
        else {
            log.error("AccelerometerListener(): sensor list is empty");
        }
    }

    private SensorManager getSensorManager() {
        return (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register() {
        if ( accelerometer != null ) {
            getSensorManager().registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregister() {
        if ( accelerometer != null ) {
            getSensorManager().unregisterListener(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        log.debug(String.format(Locale.getDefault(), "onAccuracyChanged(): sensor=%s value=%d", sensor.toString(), accuracy));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // only on SensorManager.SENSOR_ACCELEROMETER
        if ( event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && event.values.length >= 3 ) {
            long curTime = System.currentTimeMillis();
            // only allow one update every 100ms
            if ( curTime - lastShakeTime > 100 ) {
                // This is always above 100 here, so the division below cannot be by zero.
                long diffTime = curTime - lastShakeTime;
                lastShakeTime = curTime;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // change of acceleration since the last update, scaled by the elapsed time
                float currentForce = Math.abs(x + y + z - lastX - lastY - lastZ) / diffTime * 10000;
                // The threshold is read on every accepted sample, so a changed value applies
                // without re-registering. For example, an axis sum changing by 20 over 120 ms
                // gives 20 / 120 * 10000 ≈ 1667, which is above the default of 1500. Opposite
                // changes on two axes cancel out and give 0.
                int threshold = PreferenceStore.getInstance(service).get("PREF_SHAKE_THRESHOLD", 1500);
                if ( currentForce > threshold) {
                    log.debug(String.format(Locale.getDefault(), "onSensorChanged(): currentForce=%f, threshold=%d, triggering a screenshot", currentForce, threshold));
                    CaptureTrigger.trigger(service, "Shake Device");
                }

                // These are updated whether or not a capture fired, while samples dropped by the
                // 100 ms gate never update them.
                lastX = x;
                lastY = y;
                lastZ = z;
            }
        }
        else {
            log.debug(String.format(Locale.getDefault(), "onSensorChanged(): type=%d, values.length=%d, returning...", event.sensor.getType(), event.values.length));
        }
    }

}
