/*
 * Maps a stored index to one of four style resources: getThemeIndex reads and clamps PREF_THEME,
 * applyTheme sets that style, and getThemeName reads the label at the same index. The colour
 * getters resolve attributes from the context's current theme, so they reflect whichever theme has
 * been applied to that context.
 */
package ab.galtarex.utils;

import ab.galtarex.prefs.PreferenceStore;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.tools.screenshot_pro.R;

/**
 * The app's themes, in the order of R.array.theme_names; the chosen one is stored by index.
 */
public class ThemeUtils {

	public static final String PREF_THEME = "PREF_THEME";
	public static final int[] THEMES = {R.style.AppTheme, R.style.AppTheme_Teal, R.style.AppTheme_Red, R.style.AppTheme_Dark};

	public static int getThemeIndex(Context context) {
		final int index = PreferenceStore.getInstance(context).get(PREF_THEME, 0);
		// Out-of-range values such as 7 or -1 fall back to 0 instead of indexing past THEMES.
		return index >= 0 && index < THEMES.length ? index : 0;
	}

	public static void setThemeIndex(Context context, int index) {
		PreferenceStore.getInstance(context).put(PREF_THEME, index);
	}

	public static CharSequence getThemeName(Context context) {
		// theme_names needs at least as many entries as THEMES, or this lookup throws.
		return context.getResources().getStringArray(R.array.theme_names)[getThemeIndex(context)];
	}

	/**
	 * Called before the activity's views are made.
	 */
	public static void applyTheme(Activity activity) {
		activity.setTheme(THEMES[getThemeIndex(activity)]);
	}

	public static int getPrimaryColor(Context context) {
		return getColor(context, R.attr.colorPrimary);
	}

	public static int getAccentColor(Context context) {
		return getColor(context, R.attr.colorAccent);
	}

	private static int getColor(Context context, int attr) {
		final TypedValue value = new TypedValue();
		// With resolveRefs true, references are followed down to the final value; if the attribute
		// does not resolve, data keeps the fresh TypedValue's 0.
		context.getTheme().resolveAttribute(attr, value, true);
		return value.data;
	}

}
