/*
 * Lists images known to the media store through ImageStore, either grouped by parent directory
 * into ImageFolder objects or narrowed to one directory, and converts between ImageFile and
 * content Uri. Both listing methods query only the file-path column, sorted by modification time
 * with the newest first. Each hands the cursor to a private walker and closes it in finally.
 * Because folders are appended in first-seen order, getFolders orders folders by their most
 * recently modified image.
 */
package com.tools.screenshot.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.galtarex.storage.ImageStore;

import com.tools.screenshot.logging.Logger;

import ab.commons.io.FileUtils;
import ab.commons.text.StringUtils;

import java.util.LinkedList;

class ImagesMediaStoreDao {
    /**
     * Log lines are tagged with ImageStore's simple name, not this class's.
     */
    private Logger log = new Logger(ImageStore.class.getSimpleName());

    private ImageStore imageStore;

    public ImagesMediaStoreDao(Context context) {
        this.imageStore = new ImageStore(context);
    }

    /**
     * Any exception for one row, including the ones addToFolders throws, is logged and that row is
     * skipped, so one bad path does not end the listing.
     */
    private LinkedList<ImageFolder> buildFolders(Cursor cursor) {
        var result = new LinkedList<ImageFolder>();
        if(cursor.moveToFirst()) {
            do {
                String file = null;
                try {
                    file = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    addToFolders(result, file);
                }
                catch (Exception e) {
                    log.errorWithCause(e, "ImagesMediaStoreDao.getFolders(): failed to add image=%s to result", file);
                }
            } while(cursor.moveToNext());
        }
        return result;
    }

    private LinkedList<ImageFile> filterImages(String path, Cursor cursor) {
        var result = new LinkedList<ImageFile>();
        if(cursor.moveToFirst()) {
            do {
                var image = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // This is an exact string comparison with the parent directory of each path, so
                // the argument must have the same form that FileUtils.getParentDir returns.
                if ( path.equals(FileUtils.getParentDir(image)) ) {
                    result.add(new ImageFile(image));
                }
            } while(cursor.moveToNext());
        }
        return result;
    }

    private void addToFolders(LinkedList<ImageFolder> folders, String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            throw new NullPointerException("imagePath is null");
        }

        var parentDir = FileUtils.getParentDir(imagePath);
        if (parentDir == null) {
            throw new IllegalStateException(String.format("parent dir is null for path=%s", imagePath));
        }
        var image = new ImageFile(imagePath);
        var folder = new ImageFolder(parentDir);
        // This is a linear search using ImageFolder.equals. For the paths /a/1.png, /b/2.png and
        // /a/3.png it builds /a holding 1 and 3, and /b holding 2.
        var index = folders.indexOf(folder);
        if ( index == -1 ) {
            folder.getImages().add(image);
            folders.add(folder);
        }
        else {
            folders.get(index).getImages().add(image);
        }
    }

    public Uri toUri(ImageFile image) {
        return imageStore.getUri(image.getFile().getAbsolutePath());
    }

    public ImageFile fromUri(Uri uri) {
        String path = imageStore.getPath(uri);
        // A null or empty path yields null instead of an ImageFile.
        return !StringUtils.isEmpty(path) ? new ImageFile(path) : null;
    }

    public LinkedList<ImageFolder> getFolders() {
        Cursor cursor = imageStore.query(new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        try {
            return buildFolders(cursor);
        } finally {
            if ( cursor != null ) {
                cursor.close();
            }
        }
    }

    public LinkedList<ImageFile> getImages(ImageFolder folder) {
        var cursor = imageStore
                .query(
                        new String[]{MediaStore.MediaColumns.DATA}, null,null,
                        MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        try {
            return filterImages(folder.getFolder().getAbsolutePath(), cursor);
        } finally {
            cursor.close();
        }
    }
}
