/*
 * Hosts the drawing fragment for one image path passed as EXTRA_IMAGE, with a banner ad shown
 * below it. onCreate sets the layout and injects the ad manager through a component whose ad
 * module wraps the layout's ad container. It then adds the fragment on first creation only. Back
 * presses go through confirmExit, which asks before unsaved drawing is discarded.
 */
package com.tools.screenshot.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import javax.inject.Inject;

import ab.galtarex.ads.core.AdManager;
import app.galtarex.ui.activities.BaseAdActivity;

import com.google.android.gms.ads.AdView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.di.AdViewModule;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppModule;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.ui.fragments.CanvasFragment;
import com.tools.screenshot_pro.R;

public class CanvasActivity extends BaseAdActivity {
    @Inject
    AdManager adProvider;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setLogo(new IconDrawable(this, MaterialCommunityIcons.mdi_drawing).colorRes(R.color.white));
        toolbar.setTitle(getString(R.string.draw));
    }

    @Override
    protected AdView createAdView() {
        // Depends on adProvider, which is only set by the injection in onCreate; the null argument
        // is passed straight to the ad manager.
        return adProvider.createAdView(null);
    }

    /**
     * Flags are added only when non-null, so passing null keeps the intent's default launch
     * behavior.
     */
    private static Intent createIntent(Context context, String image, Integer flags) {
        Intent intent = new Intent(context, CanvasActivity.class);
        intent.putExtra("EXTRA_IMAGE", image);
        if (flags != null) {
            intent.addFlags(flags);
        }
        return intent;
    }

    public static void start(Activity context, String image, Integer flags, Integer requestCode) {
        Intent intent = createIntent(context, image, flags);
        // With a non-null requestCode, the caller receives the outcome in onActivityResult; with
        // null, the screen is started plainly and no result comes back.
        if (requestCode != null) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    public boolean confirmExit() {
        // ask before leaving when the canvas has unsaved changes
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        // The result tells the caller whether a dialog has taken over the exit. It stays false
        // when the fragment is missing, is of another type, or has no changes.
        boolean response = false;
        if (fragment instanceof CanvasFragment) {
            CanvasFragment canvasFragment = (CanvasFragment) fragment;
            if (canvasFragment.hasChanges()) {
                response = true;
                new AlertDialog.Builder(this)
                        .setIcon(new IconDrawable(this, MaterialIcons.md_fullscreen_exit))
                        .setTitle(getString(R.string.exit))
                        .setMessage(String.format("%s?", getString(R.string.all_changes_will_be_lost)))
                        .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the OK button ends the activity; cancel just closes the
                                // dialog and leaves the canvas open.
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
        // A true result means the dialog now decides, so default back handling is skipped. For
        // example, with unsaved strokes, pressing back shows the dialog and the screen stays open
        // until OK is tapped.
        if (!confirmExit()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_canvas);

        // Injection must follow setContentView, because AdViewModule is given the ad_container
        // view from this layout.
        AppComponent
                .builder()
                .application(CaptureScreenshotApplication.get(this))
                .adViewModule(
                        new AdViewModule((ViewGroup) findViewById(R.id.ad_container))
                )
                .appModule(new AppModule())
                .build()
                .inject(this);

        // The fragment is built on every creation but committed only when there is no saved state;
        // after recreation the manager keeps the restored instance and this one is discarded.
        CanvasFragment canvasFragment = CanvasFragment.newInstance(getIntent().getStringExtra("EXTRA_IMAGE"));
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, canvasFragment).commit();
    }
}
