/*
 * Confirmation dialog that holds a fixed collection of files and deletes them only when the
 * positive button is pressed. The listener can still be set after construction, because deletion
 * runs later, in the click callback.
 */
package com.tools.screenshot.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import ab.galtarex.ui.listeners.ItemListener;
import ab.galtarex.utils.ToastUtils;
import app.galtarex.storage.ImageStore;

import com.tools.screenshot.files.ImagesChangedEvent;
import com.tools.screenshot_pro.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Shows itself when created. On confirmation it deletes each file and its media store row, tells
 * the listener about each deleted file and posts an ImagesChangedEvent with them.
 */
public class DeleteConfirmationDialog {
    private final Context context;
    private final Collection<File> files;
    private ItemListener<File> listener;

    public DeleteConfirmationDialog(Context context, File file) {
        // Wraps the single file in a one-element list so both constructors share one path; the
        // message count is then 1.
        this(context, Collections.singletonList(file));
    }

    public DeleteConfirmationDialog(Context context, Collection<File> files) {
        this.context = context;
        this.files = files;
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete)
                .setMessage(context.getString(R.string.delete_confirmation, files.size()))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void setListener(ItemListener<File> listener) {
        this.listener = listener;
    }

    private void delete() {
        ImageStore imageStore = new ImageStore(context);
        List<File> deleted = new ArrayList<>();
        for (File file : files) {
            // The media store row is removed only after the file is really gone, so a failed
            // delete leaves both in place.
            if (file.delete()) {
                imageStore.deleteFile(file);
                deleted.add(file);
                if (listener != null) {
                    listener.onItem(file);
                }
            }
        }
        // Example: 5 files with 2 failures leave 3 in deleted, and the toast reports the failure
        // once, not once per file.
        if (deleted.size() < files.size()) {
            ToastUtils.show(context, context.getString(R.string.failed_to_delete));
        }
        // Posted even when nothing was deleted, with an empty list in that case.
        EventBus.getDefault().post(new ImagesChangedEvent(deleted));
    }
}
