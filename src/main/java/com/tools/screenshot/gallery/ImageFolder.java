/*
 * Pairs a directory File with a mutable list of ImageFile entries. Equality and hash depend only
 * on the directory, so a list of folders can be searched with a fresh ImageFolder built for a
 * path.
 */
package com.tools.screenshot.gallery;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ImageFolder {
    private File folder;
    private final LinkedList<ImageFile> images = new LinkedList<>();

    public ImageFolder(File folder) {
        this.folder = folder;
    }

    public ImageFolder(String folder) {
        this(new File(folder));
    }

    public File getFolder() {
        return folder;
    }

    public void setImages(List<ImageFile> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    /**
     * Returns the live list, and callers append to it directly.
     */
    public LinkedList<ImageFile> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object o) {
        return o != null &&
                o instanceof ImageFolder &&
                (folder == null ? ((ImageFolder) o).folder == null : folder.equals(((ImageFolder) o).folder));
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // A null folder gives 1 + 37 + 0 = 38; otherwise the result is 38 plus the File hash.
        hash += hash * 37 + (folder != null ? folder.hashCode() : 0);
        return hash;
    }
}
