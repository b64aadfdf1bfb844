/*
 * Stores the image format name and shows it in a bound TextView. showOptions opens a single-choice
 * dialog over FORMATS and writes the tapped name both to the setting and to that view. bind must
 * run before showOptions, since the dialog takes its context from the bound view.
 */
package com.tools.screenshot.ui.settings;

import ab.galtarex.ui.preferences.Setting;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

import java.util.Arrays;

/**
 * The format screenshots are saved in: a Bitmap.CompressFormat name, "PNG" or "JPEG".
 */
public class ActionController extends Setting<String> {
    private static final String[] FORMATS = {Bitmap.CompressFormat.PNG.name(), Bitmap.CompressFormat.JPEG.name()};

    private TextView valueView;

    public ActionController(Context context) {
        super(context, "PREF_IMAGE_FORMAT", FORMATS[0]);
    }

    public void bind(TextView valueView) {
        this.valueView = valueView;
        valueView.setText(getValue());
    }

    public void showOptions() {
        // The checked row is the stored name's index in FORMATS. A stored value that is neither
        // PNG nor JPEG gives -1, so no row is checked.
        new AlertDialog.Builder(valueView.getContext())
                .setTitle(R.string.image_format)
                .setSingleChoiceItems(FORMATS, Arrays.asList(FORMATS).indexOf(getValue()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        set(FORMATS[which]);
                        valueView.setText(FORMATS[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
