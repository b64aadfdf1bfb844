/*
 * Chooses the PreferenceStore overload at run time: getValue dispatches on the type of the default
 * value, and set dispatches on the type of the value passed. The key must keep one type across
 * calls. bind and toggle treat the setting as Boolean and keep an optional CheckBox in step with
 * what is stored.
 */
package ab.galtarex.ui.preferences;

import ab.galtarex.prefs.PreferenceStore;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A value stored under one key of the PreferenceStore. T is Boolean, Integer, Long or String.
 */
public abstract class Setting<T> {

	protected final Context context;
	private final String key;
	private final T defaultValue;
	/**
	 * Holds the last box passed to bind; it stays null until then, and toggle then only writes the
	 * value.
	 */
	private CheckBox checkBox;

	protected Setting(Context context, String key, T defaultValue) {
		this.context = context;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	@SuppressWarnings("unchecked")
	public T getValue() {
		final PreferenceStore store = PreferenceStore.getInstance(context);
		final Object value;
		if (defaultValue instanceof Boolean) {
			value = store.get(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			value = store.get(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			value = store.get(key, (Long) defaultValue);
		} else {
			// Any default that is not Boolean, Integer or Long, including null, takes this branch;
			// a default of another type such as Float throws ClassCastException at the String
			// cast.
			value = store.get(key, (String) defaultValue);
		}
		return (T) value;
	}

	public void set(T value) {
		final PreferenceStore store = PreferenceStore.getInstance(context);
		if (value instanceof Boolean) {
			store.put(key, (Boolean) value);
		} else if (value instanceof Integer) {
			store.put(key, (Integer) value);
		} else if (value instanceof Long) {
			store.put(key, (Long) value);
		} else {
			// A null value also lands here and is written with putString.
			store.put(key, (String) value);
		}
	}

	/**
	 * Shows a Boolean setting in checkBox, which then follows each toggle.
	 */
	public void bind(CheckBox checkBox) {
		this.checkBox = checkBox;
		// For a non-Boolean setting this cast throws ClassCastException, and a null value throws
		// when it is unboxed.
		checkBox.setChecked((Boolean) getValue());
	}

	/**
	 * Flips a Boolean setting.
	 */
	@SuppressWarnings("unchecked")
	public void toggle() {
		set((T) Boolean.valueOf(!(Boolean) getValue()));
		// The value is read back from the store rather than reusing the flipped one; because
		// apply() updates memory at once, the box shows what was just written.
		if (checkBox != null) {
			checkBox.setChecked((Boolean) getValue());
		}
	}

}
