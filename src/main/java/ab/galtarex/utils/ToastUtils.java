/*
 * Mixed helpers that show toasts, gate the house ad on connectivity, and launch the feedback
 * e-mail and share choosers. Both launchers wrap their intent in a chooser and go through start(),
 * which adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts.
 */
package ab.galtarex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.tools.screenshot_pro.R;

public class ToastUtils {

	public static void show(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context context, String text) {
		show(context, text, Toast.LENGTH_LONG);
	}

	/**
	 * The house ad leads to a store page, so it is shown only while the network is up.
	 */
	public static boolean canShowHouseAd(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	/**
	 * Lets the user write an e-mail about the app; its subject names the app and its version.
	 */
	public static void sendFeedback(Context context) {
		// A bare mailto: URI limits the targets to e-mail apps and leaves the recipient blank.
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		// The subject is the app name, a space, then the version name; when the version lookup
		// fails, AppInfo returns an empty string and the subject ends with a trailing space.
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + AppInfo.getVersionName(context));
		start(context, Intent.createChooser(intent, context.getString(R.string.send_feedback)));
	}

	/**
	 * Shares text with a link to the store page of packageName (this app when null).
	 */
	public static void shareApp(Context context, String text, String packageName) {
		final String pkg = packageName != null ? packageName : context.getPackageName();
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text comes first, followed by the store web URL for pkg on its own line.
		intent.putExtra(Intent.EXTRA_TEXT, text + "\nhttps://play.google.com/store/apps/details?id=" + pkg);
		start(context, Intent.createChooser(intent, context.getString(R.string.share_app)));
	}

	private static void start(Context context, Intent intent) {
		// Same rule as in AppStoreUtils.start: a non-Activity context needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

}
