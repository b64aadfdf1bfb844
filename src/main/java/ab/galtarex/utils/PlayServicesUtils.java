/*
 * Detects Play services only by asking the package manager for their package; neither the version
 * nor the enabled state is checked.
 */
package ab.galtarex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PlayServicesUtils {

	/**
	 * True only where Google Play services are installed.
	 */
	public static boolean isAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
