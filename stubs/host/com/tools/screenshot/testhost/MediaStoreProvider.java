// Stand-in for the device's MediaStore images collection: an in-memory SQLite table (tests and the start runner register it).
package com.tools.screenshot.testhost;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Serves MediaStore.Images.Media.EXTERNAL_CONTENT_URI and its item URIs. An insert takes the
 * file's name, size and modification time from the file, as the media scanner would.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table lives only in memory, so every row vanishes with the process, unlike the
        // platform's media database, which persists across restarts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    private static boolean isImages(Uri uri) {
        return uri.getPath().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath());
    }

    /** Adds the item id of an item URI to the selection. */
    private static String where(Uri uri, String selection) {
        if (uri.getPath().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    /** Puts the item id of an item URI before the selection's own arguments. */
    private static String[] args(Uri uri, String[] selectionArgs) {
        if (uri.getPath().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath())) {
            return selectionArgs;
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!isImages(uri)) {
            return null;
        }
        Cursor cursor = db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (!isImages(uri)) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        putIfMissing(row, MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        putIfMissing(row, MediaStore.MediaColumns.TITLE, file.getName());
        putIfMissing(row, MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext));
        putIfMissing(row, MediaStore.MediaColumns.SIZE, file.length());
        putIfMissing(row, MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        putIfMissing(row, MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        long id = db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    private static void putIfMissing(ContentValues row, String key, Object value) {
        if (!row.containsKey(key) && value != null) {
            row.put(key, value.toString());
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = isImages(uri) ? db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs)) : 0;
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = isImages(uri) ? db.delete(TABLE, where(uri, selection), args(uri, selectionArgs)) : 0;
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No URI has a type in this stub, whereas the platform's media provider reports a MIME
        // type for its image collection and items.
        return null;
    }
}
