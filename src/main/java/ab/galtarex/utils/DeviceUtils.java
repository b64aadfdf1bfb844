/*
 * Static device checks: one on the API level, one telling tablets from phones by smallest screen
 * width.
 */
package ab.galtarex.utils;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {

	/**
	 * Screen capture through MediaProjection needs Android 5.0.
	 */
	public static boolean isSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isTablet(Context context) {
		// smallestScreenWidthDp does not change with rotation, so a device gives the same answer
		// in portrait and landscape.
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

}
