/*
 * Stores one NotificationCompat priority value and shows its label. PRIORITIES and the
 * notification_priorities string array are parallel, so index i of one names index i of the other.
 * indexOf turns the stored value into that index for bind and for the dialog's checked row, and a
 * tap stores PRIORITIES[which]. showOptions needs bind to have run first, because the dialog takes
 * its context from the bound view.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

/**
 * The priority of the capture service's notification, one of NotificationCompat.PRIORITY_*.
 */
public class NotificationPriority extends Setting<Integer> {
    /**
     * The order runs from highest to lowest priority. The default, PRIORITY_DEFAULT, sits at index
     * 2, so a new install shows the third label.
     */
    private static final int[] PRIORITIES = {
            NotificationCompat.PRIORITY_MAX,
            NotificationCompat.PRIORITY_HIGH,
            NotificationCompat.PRIORITY_DEFAULT,
            NotificationCompat.PRIORITY_LOW,
            NotificationCompat.PRIORITY_MIN
    };

    private TextView valueView;

    public NotificationPriority(Context context) {
        super(context, "PREF_NOTIFICATION_PRIORITY", NotificationCompat.PRIORITY_DEFAULT);
    }

    private int indexOf(int priority) {
        for (int i = 0; i < PRIORITIES.length; i++) {
            if (PRIORITIES[i] == priority) {
                return i;
            }
        }
        // -1 means the value is not in the list; used as the dialog's checked item, it leaves no
        // row checked.
        return -1;
    }

    public void bind(TextView valueView) {
        this.valueView = valueView;
        valueView.setText(context.getResources().getStringArray(R.array.notification_priorities)[indexOf(getValue())]);
    }

    public void showOptions() {
        final String[] labels = context.getResources().getStringArray(R.array.notification_priorities);
        new AlertDialog.Builder(valueView.getContext())
                .setTitle(R.string.notification_priority)
                .setSingleChoiceItems(labels, indexOf(getValue()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        set(PRIORITIES[which]);
                        valueView.setText(labels[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
