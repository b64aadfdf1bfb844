/*
 * Hosts the crop fragment for an image path passed as EXTRA_IMAGE, with an injected ad manager
 * supplying the banner. Callers use start, which builds the intent and chooses between a plain
 * start and a start for result.
 */
package com.tools.screenshot.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import javax.inject.Inject;

import ab.galtarex.ads.core.AdManager;
import app.galtarex.ui.activities.BaseAdActivity;

import com.google.android.gms.ads.AdView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.di.AdViewModule;
import com.tools.screenshot.di.AppComponent;
import com.tools.screenshot.di.AppModule;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.ui.fragments.CropFragment;
import com.tools.screenshot_pro.R;

public class CropActivity extends BaseAdActivity {
    @Inject
    AdManager adProvider;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbar.setLogo(new IconDrawable(this, MaterialIcons.md_crop).colorRes(R.color.white));
        toolbar.setTitle(getString(R.string.crop));
    }

    @Override
    protected AdView createAdView() {
        // Uses adProvider, which is only set by the injection in onCreate.
        return adProvider.createAdView(null);
    }

    private static Intent createIntent(Context context, String image, Integer flags) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra("EXTRA_IMAGE", image);
        // Null flags leave the intent unchanged.
        if (flags != null) {
            intent.addFlags(flags);
        }
        return intent;
    }

    public static void start(Activity context, String image, Integer flags, Integer requestCode) {
        Intent intent = createIntent(context, image, flags);
        // With a requestCode, the caller gets the result in onActivityResult; without one, no
        // result is delivered.
        if (requestCode != null) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        // The layout must be set first, since the ad module receives the ad_container view from
        // it.
        AppComponent
                .builder()
                .application(CaptureScreenshotApplication.get(this))
                .adViewModule(
                        new AdViewModule((ViewGroup) findViewById(R.id.ad_container))
                )
                .appModule(new AppModule())
                .build()
                .inject(this);

        // This fragment goes into R.id.container, not content_fragment as in the other editors
        // here. It is added only when there is no saved state, so recreation keeps the restored
        // fragment.
        if (savedInstanceState == null) getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.container,
                        CropFragment.newInstance(getIntent().getStringExtra("EXTRA_IMAGE"))
                )
                .commit();
    }
}
