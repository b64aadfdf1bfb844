/*
 * Opens store pages and URLs with ACTION_VIEW intents through start() and falls back step by step:
 * first the market URI, then the store's web page, then a toast showing the URL. Each fallback is
 * taken only on ActivityNotFoundException, which is thrown when no installed app handles the URI.
 */
package ab.galtarex.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppStoreUtils {

	/**
	 * Opens the package's page in the store app, or on the store's web site where no store app is
	 * installed.
	 */
	public static void openAppPage(Context context, String packageName) {
		try {
			start(context, "market://details?id=" + packageName);
		} catch (ActivityNotFoundException e) {
			openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
		}
	}

	public static void openUrl(Context context, String url) {
		try {
			start(context, url);
		} catch (ActivityNotFoundException e) {
			// The toast shows the URL itself, so the user can still read it and open it by hand.
			ToastUtils.show(context, url);
		}
	}

	private static void start(Context context, String uri) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// Starting an activity from a non-Activity context such as the application context
		// requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

}
