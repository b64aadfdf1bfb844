/*
 * The resumed count is shared static state, so every paused call should follow a matching resumed
 * call for the two messages to line up.
 */
package ab.galtarex.tracking;

import android.util.Log;

/**
 * Counts the app's resumed activities and logs when the app comes to or leaves the foreground.
 */
public class ActivityTracker {

	private static int resumed;

	public static void onActivityResumed() {
		// Post-increment compares the old count, so only the step from 0 to 1 logs.
		if (resumed++ == 0) {
			Log.d("ActivityTracker", "app in foreground");
		}
	}

	public static void onActivityPaused() {
		// The guard keeps an unmatched pause from driving the count below zero.
		if (resumed > 0 && --resumed == 0) {
			Log.d("ActivityTracker", "app in background");
		}
	}

}
