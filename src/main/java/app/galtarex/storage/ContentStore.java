package app.galtarex.storage;

import android.net.Uri;

public interface ContentStore {
	
	/**
	 * Insert a record with the given file path to media store
	 */
	Uri insert(String path);
	
	/**
	 * Delete a record with the given file path from media store
	 */
	boolean delete(String path);
	
	/**
	 * Collection URI that insert and delete work on; each subclass fixes it.
	 */
	Uri getContentUri();
	
}
