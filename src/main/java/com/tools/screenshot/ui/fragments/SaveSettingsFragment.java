/*
 * Settings screen for the screenshot save location and image format, with a native ad unless the
 * app is ad-free. onViewCreated creates the save-location preference, binds the views, injects
 * imageFormatPreference, then connects both preferences to their value labels. Picking a location
 * starts SelectDirectoryActivity with request code 1, and onActivityResult stores the returned
 * directory when that request ends with RESULT_OK.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.analytics.Tracker;
import app.galtarex.ui.activities.SelectDirectoryActivity;
import ab.galtarex.utils.ThemeUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.injection.ActionModule;
import com.tools.screenshot.injection.SettingsComponentImpl;
import com.tools.screenshot.logging.Logger;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialog;
import com.tools.screenshot.ui.settings.ActionController;
import com.tools.screenshot.ui.settings.ClickToCaptureSetting;
import com.tools.screenshot.ui.preferences.SaveLocationPreference;
import com.tools.screenshot_pro.R;

import javax.inject.Inject;

public class SaveSettingsFragment extends Fragment {

    private static final Logger logger = new Logger(SaveSettingsFragment.class.getSimpleName());

    @Bind(R.id.icon_save_location) ImageView mIconSaveLocation;
    @Bind(R.id.save_location_value) TextView mValueSaveLocation;

    @Bind(R.id.icon_image_format) ImageView mIconImageFormat;
    @Bind(R.id.image_format) View mImageFormat;
    @Bind(R.id.image_format_value) TextView mValueImageFormat;

    /**
     * Supplied by injectSaveSettings in onViewCreated; it is null before then.
     */
    @Inject ActionController imageFormatPreference;

    /**
     * Created in onViewCreated; the click handler and onActivityResult both use it, so both depend
     * on that having run.
     */
    private SaveLocationPreference saveLocationPreference;

    /**
     * Chooses between two string resources by isPlusVersion; the ad itself is loaded only when
     * isAdFree is false.
     */
    private String getNativeAdPlacementId() {
        return CaptureScreenshotApplication.isPlusVersion(getContext()) ?
                getString(R.string.facebook_native_ad_settings_plus) :
                getString(R.string.facebook_native_ad_settings);
    }

    private void loadNativeAd(View root) {
        if(!CaptureScreenshotApplication.isAdFree(getContext())) {
            // The callback receives this layout, found in the fragment's root view.
            final View nativeAdLayout = root.findViewById(R.id.native_ad);
            NativeAdDialog dialog = new NativeAdDialog(getContext(), getNativeAdPlacementId());
            dialog.setCallback(new SaveSettingsFragment$1(this, nativeAdLayout));
            dialog.load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_save_settings, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, as sent by selectSaveLocation, is handled; other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen directory comes back under EXTRA_DIR_NAME; a cancel or any other
                    // result only logs a warning and keeps the previous directory.
                    saveLocationPreference.setDirectory(data.getStringExtra("EXTRA_DIR_NAME"));
                } else {
                    logger.warn("select directory returned not ok result");
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before binding so that bindView can attach it to mValueSaveLocation below.
        saveLocationPreference = new SaveLocationPreference(getContext());
        ButterKnife.bind(this, view);
        // Injection supplies imageFormatPreference, so it must run before bind is called on
        // it.
        SettingsComponentImpl.builder()
                .applicationComponent(CaptureScreenshotApplication.getApplicationComponent(this))
                .actionModule(new ActionModule())
                .build()
                .injectSaveSettings(this);
        // The image format row is shown only while ClickToCaptureSetting's value is true, and is
        // hidden with GONE otherwise.
        mImageFormat.setVisibility(new ClickToCaptureSetting(getContext()).getValue() ? View.VISIBLE : View.GONE);
        saveLocationPreference.bindView(mValueSaveLocation);
        imageFormatPreference.bind(mValueImageFormat);

        final int iconColor = ThemeUtils.getPrimaryColor(getContext());
        mIconImageFormat.setImageDrawable(new IconDrawable(getContext(), MaterialCommunityIcons.mdi_file_image).color(iconColor));
        mIconSaveLocation.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_folder).color(iconColor));

        loadNativeAd(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.save_location)
    public void selectSaveLocation() {
        // Passes the current directory and request code 1, which onActivityResult matches.
        SelectDirectoryActivity.start(this, saveLocationPreference.getDirectory(), 1);
        Tracker.getInstance(getContext()).logEvent("output_directories");
    }

    @OnClick(R.id.image_format)
    public void chooseImageFormat() {
        // Opens the format choices from the injected controller, which bind tied to
        // mValueImageFormat.
        imageFormatPreference.showOptions();
    }

}
