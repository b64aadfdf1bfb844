/*
 * Thin wrapper whose overloads choose the SharedPreferences getter or putter from the static type
 * of the default value or the value. getInstance builds a new wrapper on each call, but every
 * wrapper reads the same default file, so they all see each other's writes. Each key must keep one
 * type, because reading a key under a different type than it was stored with throws
 * ClassCastException.
 */
package ab.galtarex.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed access to the app's one default SharedPreferences file.
 */
public class PreferenceStore {

	private final SharedPreferences prefs;

	public PreferenceStore(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static PreferenceStore getInstance(Context context) {
		return new PreferenceStore(context);
	}

	public boolean get(String key, boolean defaultValue) {
		// Callers passing a boxed default must cast it, as Setting does, or the wrong overload can
		// be picked.
		return prefs.getBoolean(key, defaultValue);
	}

	public int get(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	public long get(String key, long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public String get(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void put(String key, boolean value) {
		// apply() updates memory at once and writes to disk in the background, so a get right
		// after put already returns the new value.
		prefs.edit().putBoolean(key, value).apply();
	}

	public void put(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void put(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

}
