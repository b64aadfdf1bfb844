/*
 * Stores an action index from -1 to 3 and maps it to a label by adding one. labels[0] is show
 * image for -1, and labels[1..4] are crop, draw, filters and open with. bind and showOptions keep
 * a TextView showing the current label, and show runs the matching ImageDetailsActivity method.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tools.screenshot.ui.activities.ImageDetailsActivity;
import com.tools.screenshot_pro.R;

/**
 * What the details screen does with a screenshot opened after capture: -1 shows it, 0..3 crop,
 * draw, filters or open with (the order of the details screen's edit menu).
 */
public class ApplySettingsDialog extends Setting<Integer> {
    private TextView valueView;

    public ApplySettingsDialog(Context context) {
        super(context, "PREF_OPEN_AFTER_CAPTURE", -1);
    }

    /**
     * The labels are rebuilt from resources on each call, so they follow the current language.
     * Their order must stay aligned with the cases in show.
     */
    private String[] getLabels() {
        return new String[]{
                context.getString(R.string.show_image),
                context.getString(R.string.crop),
                context.getString(R.string.draw_over_image),
                context.getString(R.string.image_filters),
                context.getString(R.string.open_with)
        };
    }

    public void bind(TextView valueView) {
        this.valueView = valueView;
        // Example: a stored 2 shows labels[3], the image filters label.
        valueView.setText(getLabels()[getValue() + 1]);
    }

    public void showOptions() {
        final String[] labels = getLabels();
        // The checked row is value + 1, and a tapped row is stored as which - 1; for example,
        // tapping the last row (4) stores 3, open with.
        new AlertDialog.Builder(valueView.getContext())
                .setTitle(R.string.open_after_capture)
                .setSingleChoiceItems(labels, getValue() + 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        set(which - 1);
                        valueView.setText(labels[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Runs the chosen action on the image the details screen shows.
     */
    public void show(ImageDetailsActivity activity) {
        // -1 and any other unlisted value fall to default and do nothing, so the image is only
        // shown.
        switch (getValue()) {
            case 0:
                activity.cropImage();
                break;
            case 1:
                activity.drawImage();
                break;
            case 2:
                activity.applyFilter();
                break;
            case 3:
                activity.openWithOtherApps();
                break;
            default:
                break;
        }
    }
}
