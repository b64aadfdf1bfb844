/*
 * Checks for runtime and draw-over-apps permissions, plus a way to send the user to the overlay
 * settings screen and get a result back.
 */
package ab.galtarex.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

	public static boolean hasPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean canDrawOverlays(Context context) {
		// Below API 23 the overlay permission is granted at install time, so only newer versions
		// ask Settings.canDrawOverlays.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}

	/**
	 * Opens the system screen for the draw-over-apps permission; the fragment gets requestCode
	 * back in onActivityResult.
	 */
	public static void requestOverlayPermission(Fragment fragment, int requestCode) {
		// The action exists from API 23, and canDrawOverlays is true below that, so a call gated
		// on it only reaches here on 23 or later; the "package:" URI opens this app's entry
		// directly.
		final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
			Uri.parse("package:" + fragment.getContext().getPackageName()));
		fragment.startActivityForResult(intent, requestCode);
	}

}
