/*
 * Factory for a ViewPager transformer that scales and fades each page according to its distance
 * from the centre.
 */
package ab.galtarex.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageTransformerFactory {

	/**
	 * Pages shrink and fade as they move off screen.
	 */
	public static ViewPager.PageTransformer create() {
		return new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// position is 0 for the centred page and ±1 one page away; clamping holds pages
				// further off at the minimum size.
				final float distance = Math.min(1f, Math.abs(position));
				// For example, position 0.5 gives a scale of 0.925 and an alpha of 0.75, and any
				// position beyond ±1 gives 0.85 and 0.5.
				final float scale = 1f - 0.15f * distance;
				page.setScaleX(scale);
				page.setScaleY(scale);
				page.setAlpha(1f - 0.5f * distance);
			}
		};
	}

}
