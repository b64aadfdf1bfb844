/*
 * Builds one dialog in the constructor and reuses it for every show call. Titles are made in
 * SortOrder declaration order, so a tapped row index picks the order at the same position.
 */
package com.tools.screenshot.ui.sorting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot_pro.R;

/**
 * Lists the sort orders by title; a tap closes the dialog and reports the order to the listener.
 */
public class SortDialog {
    private final AlertDialog dialog;

    public SortDialog(Context context, final SortListener listener) {
        final SortOrder[] orders = SortOrder.values();
        String[] titles = new String[orders.length];
        for (int i = 0; i < orders.length; i++) {
            titles[i] = orders[i].getTitle(context);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.sort)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A plain item list closes the dialog by itself after the tap, so no
                        // dismiss call is needed here.
                        listener.onSortSelected(orders[which]);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
