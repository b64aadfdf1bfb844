/*
 * Static helpers that build image intents with file URIs and launch them, mostly through a chooser
 * titled from resources. Sharing one file, sharing a list, set-as, open-with and printing each use
 * their own intent action. None of the helpers keeps state between calls.
 */
package com.tools.screenshot.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tools.screenshot.gallery.ImageFile;
import com.tools.screenshot.ui.activities.PrintDialogActivity;
import com.tools.screenshot_pro.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Hands images to other apps through choosers, or to the print dialog.
 */
public final class ImageActions {
    private static final String IMAGE_TYPE = "image/*";

    private ImageActions() {
    }

    public static void share(Activity activity, File file) {
        activity.startActivity(createShareIntent(activity, file));
    }

    /**
     * The chooser that shares one image; the notification's share button uses it too.
     */
    public static Intent createShareIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(IMAGE_TYPE)
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return Intent.createChooser(intent, context.getString(R.string.share));
    }

    public static void share(Activity activity, ArrayList<ImageFile> images) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (ImageFile image : images) {
            // URIs follow the list's order, one per image.
            uris.add(Uri.fromFile(image.getFile()));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType(IMAGE_TYPE)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void setAs(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(Uri.fromFile(file), IMAGE_TYPE)
                .putExtra("mimeType", IMAGE_TYPE);
        // The request code comes back in the caller's onActivityResult, which lets it tell set-as
        // apart from open-with.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.set_as)), requestCode);
    }

    public static void openWith(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), IMAGE_TYPE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.open_with)), requestCode);
    }

    /**
     * The print dialog reads the file from the intent's data, its type and the "title" extra.
     */
    public static void print(Activity activity, File file) {
        Intent intent = new Intent(activity, PrintDialogActivity.class)
                .setDataAndType(Uri.fromFile(file), URLConnection.guessContentTypeFromName(file.getName()))
                .putExtra("title", file.getName());
        activity.startActivity(intent);
    }
}
