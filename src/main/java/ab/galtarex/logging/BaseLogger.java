/*
 * Logger that sends log() at debug level and logError() at error level, both under the tag given
 * at construction.
 */
package ab.galtarex.logging;

import android.util.Log;

/**
 * Writes to android.util.Log under one tag.
 */
public class BaseLogger implements Logger {

	protected final String tag;

	public BaseLogger(String tag) {
		this.tag = tag;
	}

	@Override
	public void log(String message) {
		Log.d(tag, message);
	}

	@Override
	public void logError(String message) {
		Log.e(tag, message);
	}

}
