/*
 * Shows the screenshot delay and auto-start settings and, unless the app is ad-free, a native ad.
 * onViewCreated binds the views and injects the two setting objects through a component built with
 * an OverlayModule. It then binds the delay setting to its label and auto-start to its checkbox.
 * Clicks call showOptions or toggle on those objects. The delay row is shown only while
 * ClickToCaptureSetting is on, and that value is read once when the view is created.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.utils.ThemeUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.joanzapata.iconify.fonts.SimpleLineIconsIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.injection.OverlayModule;
import com.tools.screenshot.injection.SettingsComponentImpl;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialog;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialogCallback;
import com.tools.screenshot.ui.settings.AutoStartSetting;
import com.tools.screenshot.ui.settings.ClickToCaptureSetting;
import com.tools.screenshot.ui.settings.OverlayController;
import com.tools.screenshot_pro.R;

import javax.inject.Inject;

public class BeforeCaptureSettingsFragment extends Fragment {
    /**
     * Both fields are null until injectBeforeCaptureSettings runs in onViewCreated.
     */
    @Inject OverlayController delaySetting;
    @Inject AutoStartSetting autoStartSetting;

    /**
     * The whole delay row; its visibility follows the click-to-capture setting.
     */
    @Bind(R.id.screenshot_delay)
    View mScreenshotDelay;

    @Bind(R.id.icon_screenshot_delay)
    ImageView mIconDelay;
    @Bind(R.id.screenshot_delay_value)
    TextView mValueScreenshotDelay;

    @Bind(R.id.icon_auto_start)
    ImageView mIconAutoStart;
    @Bind(R.id.auto_start_value)
    CheckBox mValueAutoStart;

    private String getNativeAdPlacementId() {
        return CaptureScreenshotApplication.isPlusVersion(getContext()) ? getString(R.string.facebook_native_ad_settings_plus) : getString(R.string.facebook_native_ad_settings);
    }

    /**
     * Skipped when the app is ad-free. Otherwise the callback fills the ad views and registers the
     * container for clicks once an ad loads.
     */
    private void loadNativeAd(View view) {
        if (!CaptureScreenshotApplication.isAdFree(getContext())) {
            final View mAdContainer = view.findViewById(R.id.native_ad);
            NativeAdDialog helper = new NativeAdDialog(getContext(), getNativeAdPlacementId());
            helper.setCallback(new NativeAdDialogCallback() {
                @Override
                public void adLoaded(NativeAd ad) {
                    mAdContainer.setVisibility(View.VISIBLE);
                    ((TextView)mAdContainer.findViewById(R.id.native_ad_title)).setText(ad.getAdTitle());
                    ((TextView)mAdContainer.findViewById(R.id.native_ad_body)).setText(ad.getAdBody());

                    NativeAd.Image adIcon = ad.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, (ImageView)mAdContainer.findViewById(R.id.native_ad_icon));
                    NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), (ImageView)mAdContainer.findViewById(R.id.native_ad_image));
                    Button adCallToAction = (Button)mAdContainer.findViewById(R.id.native_ad_call_to_action);
                    adCallToAction.setText(ad.getAdCallToAction());
                    ad.registerViewForInteraction(mAdContainer);
                }
            });
            helper.load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_before_capture_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before injection and before the bind calls, which need the view fields assigned
        // here.
        ButterKnife.bind(this, view);

        // This component is built with an OverlayModule, while the after-capture settings screen
        // builds its component with a UiModule.
        SettingsComponentImpl
                .builder()
                .applicationComponent(CaptureScreenshotApplication.getApplicationComponent(this))
                .overlayModule(new OverlayModule())
                .build()
                .injectBeforeCaptureSettings(this);

        int iconColor = ThemeUtils.getPrimaryColor(getContext());
        mIconDelay.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_timer).color(iconColor));
        // A value of true gives VISIBLE and false gives GONE, which also removes the row's space.
        // The value is not re-read, so a change made while this screen is open shows only after
        // the view is recreated.
        mScreenshotDelay.setVisibility(new ClickToCaptureSetting(getContext()).getValue() ? View.VISIBLE : View.GONE);
        delaySetting.bind(mValueScreenshotDelay);
        autoStartSetting.bind(mValueAutoStart);
        mIconAutoStart.setImageDrawable(new IconDrawable(getContext(), SimpleLineIconsIcons.icon_control_start).color(iconColor));

        // Started after all settings are bound.
        loadNativeAd(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls super.
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.set_screenshot_delay)
    public void setScreenshotDelay() {
        // Wired to R.id.set_screenshot_delay, which is a different id from the row
        // R.id.screenshot_delay whose visibility is switched above.
        delaySetting.showOptions();
    }

    @OnClick(R.id.auto_start)
    public void toggleAutoStart() {
        // Forwards to the auto-start setting that was bound to mValueAutoStart in onViewCreated.
        autoStartSetting.toggle();
    }
}
