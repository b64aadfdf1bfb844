/*
 * Wraps an image file with a details flag and supplies comparators that sort images by time, name
 * or size, in either direction.
 */
package com.tools.screenshot.gallery;

import java.io.File;
import java.util.Comparator;

/**
 * One image on disk. Equality looks only at the file.
 */
public class ImageFile {
    /**
     * Reads lastModified from disk on every compare; a file that no longer exists gives 0 and so
     * sorts last in this order.
     */
    public static final Comparator<ImageFile> lastModifiedDesc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            return Long.compare(b.file.lastModified(), a.file.lastModified());
        }
    };
    public static final Comparator<ImageFile> lastModifiedAsc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            return Long.compare(a.file.lastModified(), b.file.lastModified());
        }
    };
    public static final Comparator<ImageFile> nameDesc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            // Names compare without regard to case, so "b.png" and "B.png" are equal and keep
            // their relative order under a stable sort.
            return b.file.getName().compareToIgnoreCase(a.file.getName());
        }
    };
    public static final Comparator<ImageFile> nameAsc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            return a.file.getName().compareToIgnoreCase(b.file.getName());
        }
    };
    public static final Comparator<ImageFile> sizeDesc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            // length reads the size from disk on every compare; a missing file counts as 0 bytes.
            return Long.compare(b.file.length(), a.file.length());
        }
    };
    public static final Comparator<ImageFile> sizeAsc = new Comparator<ImageFile>() {
        @Override
        public int compare(ImageFile a, ImageFile b) {
            return Long.compare(a.file.length(), b.file.length());
        }
    };

    private final File file;
    private final boolean details;

    public ImageFile(String path) {
        // A path alone always gives details false.
        this(new File(path), false);
    }

    public ImageFile(File file, boolean details) {
        this.file = file;
        this.details = details;
    }

    public File getFile() {
        return file;
    }

    public boolean getDetails() {
        return details;
    }

    @Override
    public boolean equals(Object o) {
        // details is ignored, so the same file with and without details counts as one entry in a
        // set.
        return o instanceof ImageFile && file.equals(((ImageFile) o).file);
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }
}
