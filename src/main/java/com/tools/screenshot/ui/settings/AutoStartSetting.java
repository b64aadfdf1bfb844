/*
 * Boolean setting under PREF_AUTO_START, off by default. Its receiver reads the setting at boot
 * and, when it is on, starts the capture service shown, with no quick capture and no immediate
 * capture.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tools.screenshot.util.CaptureTrigger;

/**
 * Start the capture service when the device boots.
 */
public class AutoStartSetting extends Setting<Boolean> {
    public AutoStartSetting(Context context) {
        super(context, "PREF_AUTO_START", false);
    }

    /**
     * Receives BOOT_COMPLETED and starts the capture service while the setting is on.
     */
    public static class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checking the action keeps any other broadcast delivered to this receiver from
            // starting the service. The setting is read fresh from the receiver's context.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && new AutoStartSetting(context).getValue()) {
                CaptureTrigger.start(context, true, false, false, null);
            }
        }
    }
}
