/*
 * One guard that checks both the host activity and the fragment's own state before a delayed
 * callback touches views or resources.
 */
package ab.galtarex.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils {

	/**
	 * True while the fragment is attached to a running activity, so its views and resources can
	 * be used.
	 */
	public static boolean isAlive(Fragment fragment) {
		final FragmentActivity activity = fragment.getActivity();
		// The null check on the activity runs first, so isFinishing is never called on null.
		return activity != null && !activity.isFinishing() && fragment.isAdded() && !fragment.isRemoving();
	}

}
