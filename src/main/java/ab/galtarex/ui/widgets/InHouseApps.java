/*
 * A vertical list built once in onFinishInflate from two parallel string arrays: names supply the
 * row text and packages supply the store id opened on tap. Both arrays must be in the same order,
 * and packages must have at least as many entries as names, or a row opens the wrong app or the
 * loop throws. The only constructor takes an AttributeSet, the form used when the view is inflated
 * from a layout.
 */
package ab.galtarex.ui.widgets;

import ab.galtarex.utils.AppStoreUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

/**
 * The bottom sheet listing the maker's other apps; a row opens the app's store page.
 */
public class InHouseApps extends LinearLayout {

	public InHouseApps(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final String[] names = getResources().getStringArray(R.array.in_house_app_names);
		final String[] packages = getResources().getStringArray(R.array.in_house_app_packages);
		for (int i = 0; i < names.length; i++) {
			// The package is copied into a final local so each row's listener keeps its own
			// package.
			final String packageName = packages[i];
			// With attachToRoot false, inflate returns the TextView itself with this layout's
			// params, and addView then attaches it.
			final TextView row = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, this, false);
			row.setText(names[i]);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppStoreUtils.openAppPage(getContext(), packageName);
				}
			});
			addView(row);
		}
	}

}
