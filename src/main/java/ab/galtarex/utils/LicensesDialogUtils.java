/*
 * Builds a LicensesDialog for the given notices and shows it at once, with the library's default
 * styling.
 */
package ab.galtarex.utils;

import android.content.Context;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.model.Notices;

public class LicensesDialogUtils {

	public static void showLicenses(Context context, Notices notices) {
		new LicensesDialog.Builder(context)
			.setNotices(notices)
			.build()
			.show();
	}

}
