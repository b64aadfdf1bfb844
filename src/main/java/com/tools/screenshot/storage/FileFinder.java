package com.tools.screenshot.storage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Finds saved screenshots on disk.
 */
public class FileFinder {
    private final Context context;

    public FileFinder(Context context) {
        this.context = context;
    }

    /**
     * The most recently modified image in the folder, or null when it holds none.
     */
    public File findImage(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.US);
                boolean image = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
                if (image && file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest;
    }
}
