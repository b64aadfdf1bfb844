/*
 * A folder picker. The starting path comes from the EXTRA_DIR_NAME argument, or from saved state
 * after the fragment is recreated, and show() rebuilds the list each time the user moves. current
 * is the single piece of state shared by the list clicks, the select button and
 * onSaveInstanceState. show() must only run after adapter and pathView exist. Only visible
 * subfolders are listed, sorted case-insensitively, with ".." pinned first when a parent exists.
 */
package ab.galtarex.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tools.screenshot_pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Browses folders from the given one: ".." goes up, a name goes down, "select" picks the folder
 * shown and finishes the activity with RESULT_OK and EXTRA_DIR_NAME.
 */
public class DirectoryFragment extends Fragment {

	private static final String PARENT = "..";

	private File current;
	/**
	 * This is the adapter's backing list and is changed in place, so the adapter picks up each
	 * change after notifyDataSetChanged.
	 */
	private final List<String> entries = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private TextView pathView;

	public static DirectoryFragment newInstance(String dir) {
		final DirectoryFragment fragment = new DirectoryFragment();
		final Bundle args = new Bundle();
		args.putString("EXTRA_DIR_NAME", dir);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_directory, container, false);
		// Saved state wins over the arguments, so after a rotation the picker reopens the folder
		// the user had moved to rather than the starting one.
		final Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
		current = new File(state.getString("EXTRA_DIR_NAME"));
		pathView = (TextView) view.findViewById(R.id.path);
		adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries);
		final ListView list = (ListView) view.findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				final String name = entries.get(position);
				// ".." is offered only when getParentFile() is non-null, so current never becomes
				// null this way; any other name descends, e.g. "/sdcard/DCIM" plus "Camera" gives
				// "/sdcard/DCIM/Camera".
				show(PARENT.equals(name) ? current.getParentFile() : new File(current, name));
			}
		});
		view.findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Activity activity = getActivity();
				// The chosen folder goes back as an absolute path under the same extra key that
				// supplied the starting folder.
				activity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_DIR_NAME", current.getAbsolutePath()));
				activity.finish();
			}
		});
		show(current);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The absolute path is stored so that onCreateView can rebuild the same File from the
		// saved state.
		outState.putString("EXTRA_DIR_NAME", current.getAbsolutePath());
	}

	private void show(File dir) {
		current = dir;
		pathView.setText(dir.getAbsolutePath());
		entries.clear();
		// listFiles returns null for an unreadable path or one that is not a directory; the list
		// then shows at most "..".
		final File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory() && !child.isHidden()) {
					entries.add(child.getName());
				}
			}
		}
		// Sorting before inserting ".." keeps it at index 0 whatever the folder names are.
		Collections.sort(entries, String.CASE_INSENSITIVE_ORDER);
		// A root such as "/" has no parent, so it gets no ".." row.
		if (dir.getParentFile() != null) {
			entries.add(0, PARENT);
		}
		adapter.notifyDataSetChanged();
	}

}
