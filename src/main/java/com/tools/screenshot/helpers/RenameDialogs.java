/*
 * Shows an input prefilled with the file's base name and, on confirmation, renames the file,
 * updates the media store and posts the outcome. show handles only the dialog. rename does the
 * work and can also be called directly from within the package.
 */
package com.tools.screenshot.helpers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import ab.galtarex.utils.ToastUtils;

import com.tools.screenshot.actions.ImageRenamedEvent;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Renames an image in its folder; the extension is kept.
 */
public final class RenameDialogs {

    private RenameDialogs() {
    }

    public static void show(final Activity activity, final File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        // Example: "shot_01.png" prefills "shot_01"; a name without a dot is prefilled whole.
        input.setText(dot == -1 ? name : name.substring(0, dot));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(R.string.rename, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are trimmed, so input made only of spaces becomes
                        // empty and the rename fails.
                        rename(activity, file, input.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Fails on an empty name or when the new file exists. On success the media store row takes the
     * new path. An ImageRenamedEvent is posted either way.
     */
    static void rename(Context context, File file, String name) {
        String oldName = file.getName();
        int dot = oldName.lastIndexOf('.');
        // Only the last dot counts: renaming "a.b.png" to "c" gives "c.png", and input "c.jpg"
        // gives "c.jpg.png".
        File newFile = new File(file.getParentFile(), dot == -1 ? name : name + oldName.substring(dot));
        // Short-circuits in order, so renameTo runs only for a non-empty name whose target does
        // not exist yet.
        boolean success = !name.isEmpty() && !newFile.exists() && file.renameTo(newFile);
        if (success) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, newFile.getAbsolutePath());
            // Matches the row by the old absolute path, so a file the media store never indexed
            // changes no row.
            context.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        } else {
            ToastUtils.show(context, context.getString(R.string.failed_to_rename));
        }
        // newFile is the intended target even on failure, when it does not exist.
        EventBus.getDefault().post(new ImageRenamedEvent(success, file, newFile));
    }
}
