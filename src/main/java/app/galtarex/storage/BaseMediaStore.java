/*
 * Wraps one media-store collection: query runs the content resolver on the subclass's
 * getContentUri, while insertFile and deleteFile pass the file's absolute path to the subclass's
 * insert and delete only when write-external-storage permission is held, giving null or false
 * otherwise.
 */
package app.galtarex.storage;

import ab.galtarex.utils.PermissionUtils;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public abstract class BaseMediaStore implements ContentStore {
	
	protected Context context;
	
	public BaseMediaStore(Context context) {
		this.context = context;
	}
	
	public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return context.getContentResolver().query(getContentUri(), projection, selection, selectionArgs, sortOrder);
	}
	
	public Uri insertFile(File file) {
		return hasStoragePermission() ? insert(file.getAbsolutePath()) : null;
	}
	
	protected boolean hasStoragePermission() {
		return PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	
	public boolean deleteFile(File file) {
		// A null file yields false without calling delete.
		return hasStoragePermission() && file != null && delete(file.getAbsolutePath());
	}

}
