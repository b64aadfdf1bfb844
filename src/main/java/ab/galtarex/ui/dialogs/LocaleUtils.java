/*
 * Resolves the app language by reading PREF_LANGUAGE and falling back to the device locale, then
 * matches that code against parallel codes and names arrays to label it or let the user pick
 * another. The chooser preselects the current code's row, writes the tapped code back and notifies
 * the callback. Applying the new locale is left to that callback.
 */
package ab.galtarex.ui.dialogs;

import ab.galtarex.prefs.PreferenceStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.tools.screenshot_pro.R;

/**
 * The app's language: a code stored by the chooser, else the device's language.
 */
public class LocaleUtils {

	public static final String PREF_LANGUAGE = "PREF_LANGUAGE";

	public interface ChangeLocaleCallback {
		void onLocaleChanged();
	}

	public static String getLanguage(Context context) {
		final String stored = PreferenceStore.getInstance(context).get(PREF_LANGUAGE, (String) null);
		// Resources.getSystem() carries the device configuration rather than the app's, so the
		// fallback ignores any locale the app itself has set.
		return stored != null ? stored : Resources.getSystem().getConfiguration().locale.getLanguage();
	}

	/**
	 * The name paired with the current language code, or the first name when the code is not
	 * listed.
	 */
	public static CharSequence getSelectedLanguage(Context context, String[] codes, String[] names) {
		// codes and names must be in the same order; for example, a stored "fr" missing from
		// {"en", "de"} gives indexOf -1, Math.max turns that into 0, and names[0] is returned.
		return names[Math.max(0, indexOf(codes, getLanguage(context)))];
	}

	/**
	 * Stores the picked code; the callback runs only when the language changed.
	 */
	public static void showLanguageChooser(final Context context, final String[] codes, String[] names, final ChangeLocaleCallback callback) {
		// This is -1 when the current code is not listed, which leaves no row checked and makes
		// any tap count as a change.
		final int selected = indexOf(codes, getLanguage(context));
		new AlertDialog.Builder(context)
			.setTitle(R.string.language)
			.setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Tapping the row that is already checked only closes the dialog.
					if (which != selected) {
						PreferenceStore.getInstance(context).put(PREF_LANGUAGE, codes[which]);
						callback.onLocaleChanged();
					}
				}
			})
			.setNegativeButton(android.R.string.cancel, null)
			.show();
	}

	private static int indexOf(String[] codes, String code) {
		for (int i = 0; i < codes.length; i++) {
			// The language code is never null here because getLanguage always falls back, but a
			// null element in codes would throw.
			if (codes[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}

}
