/*
 * Keeps the file handling that the crop, draw and filter editors share. withImage stores the path
 * in a new fragment's arguments, load later decodes it from those arguments, and save writes the
 * edited bitmap next to it. load and save only work on a fragment built by withImage, because all
 * three use the same argument key.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.ToastUtils;
import app.galtarex.storage.ImageStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tools.screenshot.services.CaptureService;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Opens the image of the crop, draw and filter editors and saves the edited copy beside it.
 */
final class EditorFiles {
    private static final String EXTRA_IMAGE = "EXTRA_IMAGE";

    private EditorFiles() {
    }

    static <T extends Fragment> T withImage(T fragment, String imagePath) {
        Bundle args = new Bundle();
        args.putString(EXTRA_IMAGE, imagePath);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The image is decoded mutable, so editors may draw on it.
     */
    static Bitmap load(Fragment fragment) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // decodeFile returns null when the file can't be decoded.
        return BitmapFactory.decodeFile(fragment.getArguments().getString(EXTRA_IMAGE), options);
    }

    /**
     * Writes bitmap to a new file in the original's folder (JPEG for a JPEG original, else PNG),
     * adds it to the media store and finishes the activity with its path in EXTRA_FILE_NAME.
     */
    static void save(Fragment fragment, Bitmap bitmap) {
        Activity activity = fragment.getActivity();
        File original = new File(fragment.getArguments().getString(EXTRA_IMAGE));
        String name = original.getName();
        int dot = name.lastIndexOf('.');
        // Example: Screenshot_1.JPG gives type jpg, so the copy is named
        // Screenshot_1_<millis>.jpg. shot.webp, or a name without a dot, gives a .png copy.
        String type = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        boolean jpeg = type.equals("jpg") || type.equals("jpeg");
        // The millisecond timestamp gives each save its own name beside the original instead of
        // replacing it.
        File file = new File(original.getParentFile(), String.format(Locale.US, "%s_%d.%s",
                dot < 0 ? name : name.substring(0, dot), System.currentTimeMillis(), jpeg ? type : "png"));

        CaptureService.markSavedByApp(file);
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 only affects JPEG, since PNG is lossless. compress returning false and
            // an IOException, including one from closing the stream, both count as failure.
            saved = bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        // On failure only a toast is shown: the activity stays open and no result is set.
        if (!saved) {
            ToastUtils.show(activity, activity.getString(R.string.failed_to_save_image));
            return;
        }

        new ImageStore(activity).insertFile(file);
        // The caller gets the new file's absolute path under EXTRA_FILE_NAME, and only after a
        // successful write and media-store insert.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_FILE_NAME", file.getAbsolutePath()));
        activity.finish();
    }
}
