/*
 * Shows R.array.theme_names as a single-choice list with the stored theme checked; a tap saves its
 * position through ThemeUtils and finishes the host activity with RESULT_OK. The array's order
 * must match ThemeUtils.THEMES, because the position is stored directly as the theme index.
 * Nothing here reapplies the theme, so the caller has to restyle after the result.
 */
package ab.galtarex.ui.fragments;

import ab.galtarex.utils.ThemeUtils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tools.screenshot_pro.R;

/**
 * Lists the app's themes; a pick is stored and the activity finishes with RESULT_OK.
 */
public class ThemeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final ListView list = new ListView(getContext());
		list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice,
			getResources().getStringArray(R.array.theme_names)));
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setItemChecked(ThemeUtils.getThemeIndex(getContext()), true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is stored before finish(), so the caller already reads the new theme
				// when it handles RESULT_OK.
				ThemeUtils.setThemeIndex(getContext(), position);
				final Activity activity = getActivity();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		});
		return list;
	}

}
