/*
 * Owns one ad view that the subclass creates after onCreate, and forwards pause, resume and
 * destroy to it once it exists.
 */
package app.galtarex.ui.activities;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.google.android.gms.ads.AdView;

public abstract class BaseAdActivity extends BaseThemedActivity {

	private AdView adView;
	
	private void loadAdView() {
		// Both onPostCreate overloads call this; the null check keeps a second call from creating
		// another view.
		if (adView == null) {
			adView = createAdView();
		}
	}
	
	protected abstract AdView createAdView();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// Pause, resume and destroy each skip a view that was never created.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		loadAdView();
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
		loadAdView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
}
