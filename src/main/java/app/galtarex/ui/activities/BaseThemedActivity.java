/*
 * Applies the saved theme and app language on create, re-applies the language on every resume,
 * reports pause and resume to ActivityTracker, and sets up the toolbar whenever a layout resource
 * is set.
 */
package app.galtarex.ui.activities;

import com.tools.screenshot_pro.R;
import ab.galtarex.tracking.ActivityTracker;
import ab.galtarex.ui.dialogs.LocaleUtils;
import ab.galtarex.utils.ThemeUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.firebase.crash.FirebaseCrash;

import java.util.Locale;

public abstract class BaseThemedActivity extends AppCompatActivity {
	
	protected Toolbar toolbar;
	
	public void restart() {
		// Finishes first, then 200 ms later starts a new intent for the same concrete class built
		// from the application context; CLEAR_TOP removes activities above an existing instance of
		// it.
		finish();
		final Context appContext = getApplicationContext();
		final Class klass = getClass();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(appContext, klass);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}, 200);
	}
	
	protected void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Layouts without a toolbar view are left as they are.
		if (toolbar != null) {
			toolbar.setTitle("");
			int primaryColor = ThemeUtils.getPrimaryColor(this);
			toolbar.setBackgroundColor(primaryColor);
			setSupportActionBar(toolbar);
		}
	}
	
	protected void applyTheme() {
		ThemeUtils.applyTheme(this);
	}
	
	protected void updateLocale() {
		final String languageCode = LocaleUtils.getLanguage(getApplicationContext());
		final Locale locale = new Locale(languageCode);
		final Resources resources = getApplicationContext().getResources();
		final Configuration config = resources.getConfiguration();
		// The configuration changes only when the language differs, so repeated resumes with the
		// same language do nothing; a failed update is reported, not thrown.
		if (!config.locale.equals(locale)) {
			config.locale = locale;
			Locale.setDefault(locale);
			try {
				resources.updateConfiguration(config, resources.getDisplayMetrics());
			} catch (Throwable e) {
				FirebaseCrash.report(new RuntimeException("setLocale(): resources.updateConfiguration() failed", e));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme();
		updateLocale();
	}
	
	@Override
	protected void onPause() {
		ActivityTracker.onActivityPaused();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked again here so a language stored while the activity was paused is applied when it
		// returns.
		updateLocale();
		ActivityTracker.onActivityResumed();
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after inflation so findViewById can find the toolbar; subclass setupToolbar
		// overrides run here as well.
		setupToolbar();
	}

}
