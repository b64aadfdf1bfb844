/*
 * Shows the app's about screen. onCreate sets the layout, and setupViews then binds the views and
 * fills them with icons and the version name. The fragment is added only when there is no saved
 * state, so a recreated activity keeps the fragment the manager restored. The toolbar is made
 * transparent and shows an up arrow, and the floating button records an invite event. Up
 * navigation returns to the parent activity, rebuilding the back stack when needed.
 */
package com.tools.screenshot.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ab.galtarex.analytics.EventParams;
import ab.galtarex.analytics.Tracker;
import ab.galtarex.utils.AppInfo;
import ab.galtarex.utils.ToastUtils;
import app.galtarex.ui.activities.BaseThemedActivity;
import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.ui.fragments.AboutFragment;
import com.tools.screenshot_pro.R;

/**
 * About screen. Views are bound in setupViews, and an AboutFragment is placed into
 * content_fragment on a first onCreate.
 */
public class AboutActivity extends BaseThemedActivity {
    @Bind(R.id.app_image)
    ImageView mAppImage;
    @Bind(R.id.version)
    TextView mVersion;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.fab)
    FloatingActionButton mFab;

    private void setupViews() {
        // Binding must come after setContentView in onCreate, because the annotated views are
        // looked up in the inflated layout; until then the fields stay null.
        ButterKnife.bind(this);

        // A transparent expanded title color hides the title text while the collapsing toolbar is
        // expanded, leaving the header image to fill that space.
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        mAppImage.setImageDrawable(new IconDrawable(this, MaterialIcons.md_camera).colorRes(R.color.white));
        mVersion.setText(AppInfo.getVersionName(this));
        mFab.setImageDrawable(new IconDrawable(this, MaterialIcons.md_group_add).colorRes(R.color.white));

    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        toolbar.setTitle(getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @OnClick(R.id.fab)
    public void inviteFriends() {
        // The click only shows a long toast and records an invite_friends event tagged with
        // screen=about.
        ToastUtils.show(this, getString(R.string.you_have_to_try), Toast.LENGTH_LONG);
        Tracker tracker = Tracker.getInstance(this);
        tracker.logEvent("invite_friends", EventParams.of("screen", "about"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        setupViews();

        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, new AboutFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // When this activity sits outside the app's own task, a new task is started with the
            // parent's full back stack; otherwise navigateUpTo returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            handled = true;
        } else {
            // Any other item goes to the base class, and its result is returned unchanged.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
