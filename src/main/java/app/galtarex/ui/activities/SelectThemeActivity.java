package app.galtarex.ui.activities;

import com.tools.screenshot_pro.R;
import ab.galtarex.ui.fragments.ThemeFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * Hosts a ThemeFragment under a toolbar titled with the select string and handles up navigation to
 * the parent activity.
 */
public class SelectThemeActivity extends BaseThemedActivity {
	
	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		// Runs from setContentView after the base has cleared the title.
		toolbar.setTitle(R.string.select);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		
		// Skipped after recreation, when the fragment manager has already restored the fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, new ThemeFragment()).commit();
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				// Rebuilds the parent's back stack when up would leave this task; otherwise
				// returns to the parent in place.
				if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
					TaskStackBuilder.create(this)
						.addNextIntentWithParentStack(upIntent)
						.startActivities();
				} else {
					NavUtils.navigateUpTo(this, upIntent);
				}
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

}
