/*
 * Maps file paths to rows of the external images table through their data column. insert adds a
 * row for a path, getPath and getUri translate between a row URI and its path, and delete removes
 * every row whose path matches.
 */
package app.galtarex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crash.FirebaseCrash;

public class ImageStore extends BaseMediaStore {
	
	public ImageStore(Context context) {
		super(context);
	}
	
	@Override
	public Uri insert(String path) {
		Uri uri = null;
		final Uri contentUri = getContentUri();
		final ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, path);
		try {
			uri = context.getContentResolver().insert(contentUri, values);
		} catch (Exception e) {
			// A resolver failure is reported rather than thrown, so the caller gets a null URI.
			FirebaseCrash.report(new RuntimeException(String.format("failed to insert path=%s into uri=%s", path, contentUri.toString()), e));
		}
		return uri;
	}
	
	public String getPath(Uri uri) {
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[]{ MediaStore.MediaColumns.DATA }, null, null, null);
		try {
			// A null cursor or one with no row leaves the path null; the cursor is closed either
			// way.
			if (cursor != null && cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

	/**
	 * The record's content URI for the given path, or null when the store has none.
	 */
	public Uri getUri(String path) {
		Uri uri = null;
		Cursor cursor = query(new String[]{ MediaStore.MediaColumns._ID }, MediaStore.MediaColumns.DATA + "=?", new String[]{ path }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first matching row is used; its _ID is appended to the collection URI,
				// so an id of 42 gives the images URI ending in /42.
				uri = Uri.withAppendedPath(getContentUri(), cursor.getString(0));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return uri;
	}

	@Override
	public Uri getContentUri() {
		return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	}
	
	@Override
	public boolean delete(String path) {
		int deleteCount = context.getContentResolver().delete(getContentUri(), MediaStore.MediaColumns.DATA + "=?", new String[]{ path });
		// True when at least one row matched the path.
		return deleteCount > 0;
	}

}
