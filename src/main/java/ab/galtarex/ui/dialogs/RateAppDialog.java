/*
 * Builds, without showing, a rate-the-app AlertDialog whose icon is the given Iconify glyph tinted
 * with secondary_text at action bar size. The positive button opens this app's own store page
 * through AppStoreUtils, and "later" only dismisses the dialog.
 */
package ab.galtarex.ui.dialogs;

import ab.galtarex.utils.AppStoreUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconDrawable;
import com.tools.screenshot_pro.R;

/**
 * Asks the user to rate the app; "rate" opens the app's store page.
 */
public class RateAppDialog {

	public static AlertDialog create(final Context context, Icon icon) {
		return new AlertDialog.Builder(context)
			.setIcon(new IconDrawable(context, icon).colorRes(R.color.secondary_text).actionBarSize())
			.setTitle(R.string.rate_app)
			.setMessage(R.string.rate_app_message)
			.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AppStoreUtils.openAppPage(context, context.getPackageName());
				}
			})
			.setNegativeButton(R.string.later, null)
			.create();
	}

}
