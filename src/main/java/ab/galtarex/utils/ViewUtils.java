/*
 * Shortcuts for hiding a view and for setting all four compound drawables of a TextView.
 */
package ab.galtarex.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

	public static void hide(View view) {
		// GONE rather than INVISIBLE, so the view also stops taking up layout space.
		view.setVisibility(View.GONE);
	}

	public static void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Each drawable keeps its own intrinsic size, and a null argument leaves that side empty.
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

}
