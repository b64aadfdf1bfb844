/*
 * Reads this app's versionName from the package manager, returning an empty string when the lookup
 * throws NameNotFoundException.
 */
package ab.galtarex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

	public static CharSequence getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

}
