package app.galtarex.storage;

import android.net.Uri;

public interface ContentStore {
	
	/**
	 * Insert a record with the given file path to media store
	 */
	Uri insert2(String path);
	
	/**
	 * Delete a record with the given file path from media store
	 */
	boolean delete2(String path);
	
	/**
	 * Collection URI that insert2 and delete2 work on; each subclass fixes it.
	 */
	Uri getContentUri();
	
}
