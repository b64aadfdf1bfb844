package app.galtarex.ui.activities;

import com.tools.screenshot_pro.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * Base for screens with one fragment: it sets a layout with a content container, gives the toolbar
 * an up arrow, takes the fragment from the subclass's createFragment, and sends the up button to
 * the parent activity.
 */
public abstract class SingleFragmentActivity extends BaseThemedActivity {
	
	/**
	 * Called on a first onCreate, after the layout and toolbar are set up.
	 */
	protected abstract Fragment createFragment();
	
	@Override
	protected void setupToolbar() {
		super.setupToolbar();
		// The title stays empty as the base left it; only the up arrow is enabled.
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		
		// After recreation the fragment manager has restored the fragment with its state.
		if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, createFragment()).commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			case android.R.id.home:
				Intent upIntent = NavUtils.getParentActivityIntent(this);
				// A parent outside this task gets a rebuilt back stack; otherwise the activity
				// navigates up to the existing parent.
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
				// Other items fall through to the default handling and its result.
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

}
