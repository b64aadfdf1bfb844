package com.tools.screenshot.ui.dialogs;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;

import com.tools.screenshot_pro.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

/**
 * Shows an image's name, path, size, date and dimensions.
 */
public class ImageInfoDialog {
    private final Activity activity;
    private final File file;

    public ImageInfoDialog(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    public void show() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String message = activity.getString(R.string.image_info, file.getName(), file.getAbsolutePath(),
                Formatter.formatFileSize(activity, file.length()),
                DateFormat.getDateTimeInstance().format(new Date(file.lastModified())),
                options.outWidth, options.outHeight);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.info)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
