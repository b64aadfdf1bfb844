/*
 * Stores a delay in milliseconds chosen from DELAYS and shows its label from the screenshot_delays
 * array, which must list the same delays in the same order. indexOf maps the stored delay to that
 * shared index for bind and for the dialog. A tapped row stores DELAYS[which].
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

/**
 * The delay in milliseconds between a click-to-capture tap and the screenshot.
 */
public class OverlayController extends Setting<Integer> {
    /**
     * Example: a stored 1000 is index 2, so the third delay label is shown and checked. The
     * default, 100, is index 0.
     */
    private static final int[] DELAYS = {100, 500, 1000, 2000, 3000, 5000};

    private TextView valueView;

    public OverlayController(Context context) {
        super(context, "PREF_SCREENSHOT_DELAY", 100);
    }

    private int indexOf(int delay) {
        for (int i = 0; i < DELAYS.length; i++) {
            if (DELAYS[i] == delay) {
                return i;
            }
        }
        return -1;
    }

    public void bind(TextView valueView) {
        this.valueView = valueView;
        valueView.setText(context.getResources().getStringArray(R.array.screenshot_delays)[indexOf(getValue())]);
    }

    public void showOptions() {
        final String[] labels = context.getResources().getStringArray(R.array.screenshot_delays);
        // The dialog takes its context from valueView, so bind must have run before this is
        // called.
        new AlertDialog.Builder(valueView.getContext())
                .setTitle(R.string.screenshot_delay)
                .setSingleChoiceItems(labels, indexOf(getValue()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        set(DELAYS[which]);
                        valueView.setText(labels[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
