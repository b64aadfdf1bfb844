/*
 * Hosts the image filter fragment for an image path passed as EXTRA_IMAGE, with a banner ad. The
 * floating button asks the fragment to apply filters. previewFilter and showFilterApplied put the
 * filter's name in the toolbar, and showFilterApplied also offers an undo that reaches the
 * fragment through undoFilters. Back presses go through confirmExit, which asks before unsaved
 * filter changes are lost.
 */
package com.tools.screenshot.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ab.galtarex.ads.core.AdManager;
import ab.galtarex.analytics.Tracker;
import app.galtarex.ui.activities.BaseAdActivity;

import com.google.android.gms.ads.AdView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.di.AdViewModule;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppModule;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.utils.FilterNames;
import com.tools.screenshot.utils.MessageFormatter;
import com.tools.screenshot.ui.fragments.GpuImageFiltersFragment;
import com.tools.screenshot_pro.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GpuImageFiltersActivity extends BaseAdActivity {
    @Inject
    AdManager adProvider;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setLogo(new IconDrawable(this, MaterialIcons.md_filter).colorRes(R.color.white));
        toolbar.setTitle(getString(R.string.filters_applied));
    }

    @Override
    protected AdView createAdView() {
        // Depends on adProvider, which is only set by the injection in onCreate.
        return adProvider.createAdView(null);
    }

    private static Intent createIntent(Context context, String image, Integer flags) {
        Intent intent = new Intent(context, GpuImageFiltersActivity.class);
        intent.putExtra("EXTRA_IMAGE", image);
        // Null flags leave the intent unchanged.
        if (flags != null) {
            intent.addFlags(flags);
        }
        return intent;
    }

    public static void start(Activity context, String image, Integer flags, Integer requestCode) {
        Intent intent = createIntent(context, image, flags);
        // With a requestCode, the caller gets the result in onActivityResult; without one, the
        // screen is started plainly.
        if (requestCode != null) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private void setupFilterButton() {
        // The button is looked up directly; if the layout has no R.id.action view, setup is
        // skipped and no click handler is set.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.action);

        if (fab != null) {
            fab.setImageDrawable(
                    new IconDrawable(this, MaterialIcons.md_filter)
                            .colorRes(R.color.white)
            );
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap applies filters first and then logs an image_filters event, whether
                    // or not a filter fragment was found.
                    applyFilters();

                    Tracker tracker = Tracker.getInstance(GpuImageFiltersActivity.this);
                    tracker.logEvent("image_filters");
                }
            });
        }
    }

    /**
     * The fragment is looked up at call time rather than held in a field, so this reaches the
     * instance restored after recreation. Nothing happens if another fragment occupies
     * content_fragment.
     */
    final void undoFilters() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        if (fragment != null && fragment instanceof GpuImageFiltersFragment) {
            GpuImageFiltersFragment gpuImageFiltersFragment = (GpuImageFiltersFragment) fragment;
            gpuImageFiltersFragment.undo();
        }
    }

    /**
     * Uses the same lookup as undoFilters, so a tap before the fragment is attached does nothing.
     */
    final void applyFilters() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        if (fragment != null && fragment instanceof GpuImageFiltersFragment) {
            GpuImageFiltersFragment gpuImageFiltersFragment = (GpuImageFiltersFragment) fragment;
            gpuImageFiltersFragment.apply();
        }
    }

    public void previewFilter(GPUImageFilter filter) {
        showFilterName(filter);
    }

    /**
     * Shows a long snackbar anchored to coordinator_layout. Its undo action calls undoFilters,
     * which acts on whatever fragment is in content_fragment when undo is tapped.
     */
    public void showFilterApplied(GPUImageFilter filter) {
        showFilterName(filter);

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        if (coordinatorLayout != null) {
            Snackbar snackbar = Snackbar
                    .make(coordinatorLayout, getString(R.string.filters_applied), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.undo), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            undoFilters();
                        }
                    });

            snackbar.show();
        }
    }

    private void showFilterName(GPUImageFilter filter) {
        // The formatted filter name replaces the title set in setupToolbar until the next preview
        // or apply.
        toolbar.setTitle(MessageFormatter.format(this, FilterNames.getName(filter)));
    }

    public boolean confirmExit() {
        // ask before leaving when filters have unsaved changes
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        // True means a dialog was shown and the caller must not leave by itself. False covers a
        // missing fragment, a fragment of another type, or one with no changes.
        boolean response = false;
        if (fragment instanceof GpuImageFiltersFragment) {
            GpuImageFiltersFragment gpuImageFiltersFragment = (GpuImageFiltersFragment) fragment;
            if (gpuImageFiltersFragment.hasChanges()) {
                response = true;
                IconDrawable drawable = new IconDrawable(this, MaterialIcons.md_fullscreen_exit).colorRes(R.color.black);
                new AlertDialog.Builder(this)
                        .setIcon(drawable)
                        .setTitle(getString(R.string.exit))
                        .setMessage(getString(R.string.all_changes_will_be_lost))
                        .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only OK finishes the activity; cancel leaves the applied filters
                                // in place.
                                finish();
                            }
                        })
                        .setNegativeButton(getString(android.R.string.cancel), null)
                        .create()
                        .show();
            }
        }

        return response;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when confirmExit showed no dialog.
        if (!confirmExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpuimage_filters);

        // Must follow setContentView, since the ad module takes the ad_container view from this
        // layout, and createAdView relies on the adProvider injected here.
        AppComponent
                .builder()
                .application(CaptureScreenshotApplication.get(this))
                .adViewModule(
                        new AdViewModule((ViewGroup) findViewById(R.id.ad_container))
                )
                .appModule(new AppModule())
                .build()
                .inject(this);

        // setup fab
        setupFilterButton();

        // The fragment is built on every creation but committed only on the first; after
        // recreation the restored fragment stays and this instance is discarded.
        GpuImageFiltersFragment gpuImageFiltersFragment = GpuImageFiltersFragment.newInstance(getIntent().getStringExtra("EXTRA_IMAGE"));
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, gpuImageFiltersFragment).commit();
    }
}
