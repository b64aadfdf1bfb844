/*
 * Shows an apps list as a bottom sheet that expands shortly after creation and closes the activity
 * once the sheet is collapsed or hidden.
 */
package app.galtarex.ui.activities;

import com.tools.screenshot_pro.R;
import ab.galtarex.ui.widgets.InHouseApps;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class InHouseApplicationsActivity extends AppCompatActivity {

	private void setupBottomSheet() {
		final InHouseApps inHouseApps = (InHouseApps) findViewById(R.id.in_house_apps);
		final BottomSheetBehavior behavior = BottomSheetBehavior.from(inHouseApps);
		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onSlide(View bottomSheet, float slideOffset) {}

			@Override
			public void onStateChanged(View view, int newState) {
				// Any other state, including dragging and settling, keeps the activity open.
				switch (newState) {
					case BottomSheetBehavior.STATE_HIDDEN:
					case BottomSheetBehavior.STATE_COLLAPSED:
						finish();
						break;
				}
			}
		});
		// Expansion is posted 100 ms after setup rather than set at once; the callback is attached
		// first, so a later collapse or hide is caught.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}
		}, 100);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_house_apps);
		setupBottomSheet();
	}

}
