/*
 * Converts dp to pixels by multiplying by the display density; for example, 16dp at density 2.0
 * gives 32px.
 */
package ab.galtarex.utils;

import android.content.Context;

public class DensityUtils {

	public static float dpToPx(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

}
