/*
 * Builds a banner AdView and attaches it to the container, or returns null when the application
 * class reports the user as ad-free. Only the unit id is set here and no ad request is made, so
 * loading an ad into the returned view is left to the caller.
 */
package ab.galtarex.ads.core;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot_pro.R;

/**
 * Puts a banner into its container, unless the user has removed ads.
 */
public class AdManager {

	private final Context context;
	private final ViewGroup container;

	public AdManager(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;
	}

	/**
	 * A null adUnitId takes the app's default unit. Returns null for an ad-free user.
	 */
	public AdView createAdView(String adUnitId) {
		if (CaptureScreenshotApplication.isAdFree(context)) {
			return null;
		}
		final AdView adView = new AdView(context);
		adView.setAdUnitId(adUnitId != null ? adUnitId : context.getString(R.string.banner_ad_unit));
		// The view is attached before it is returned, so calling createAdView twice leaves two
		// banners in the container.
		container.addView(adView);
		return adView;
	}

}
