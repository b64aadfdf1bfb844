/*
 * Shows four after-capture settings (vibrate, play sound, display message and open after capture)
 * and, unless the app is ad-free, a native ad. onViewCreated binds the views, injects the four
 * setting objects through a component builder, and hands each setting its checkbox or label. It
 * then tints the icons and starts the ad load. Clicks reach the fragment through the binder's
 * listeners and are passed on to toggle or showOptions on the matching setting object.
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
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.injection.SettingsComponentImpl;
import com.tools.screenshot.injection.UiModule;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialog;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialogCallback;
import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.settings.CameraController;
import com.tools.screenshot.ui.settings.DisplayMessageSetting;
import com.tools.screenshot.ui.settings.ShareController;
import com.tools.screenshot_pro.R;

import javax.inject.Inject;

public class AfterCaptureSettingsFragment extends Fragment {
    /**
     * These four fields are null until injectAfterCaptureSettings runs in onViewCreated. The click
     * handlers use them, but those handlers are only wired in that same method.
     */
    @Inject ShareController vibrateSetting;
    @Inject CameraController playSoundSetting;
    @Inject DisplayMessageSetting displayMessageSetting;
    @Inject ApplySettingsDialog openAfterCaptureSetting;

    /**
     * Assigned by the ViewBinder during ButterKnife.bind and set back to null by its unbind.
     */
    @Bind(R.id.icon_vibrate)
    ImageView mIconVibrate;
    @Bind(R.id.vibrate_value)
    CheckBox mValueVibrate;

    @Bind(R.id.icon_play_sound)
    ImageView mIconPlaySound;
    @Bind(R.id.play_sound_value)
    CheckBox mValuePlaySound;

    @Bind(R.id.icon_display_message)
    ImageView mIconDisplayMessage;
    @Bind(R.id.display_message_value)
    CheckBox mValueDisplayMessage;

    @Bind(R.id.open_after_capture_value)
    TextView mOpenAfterCapture;
    @Bind(R.id.icon_open_after_capture)
    ImageView mIconOpenAfterCapture;

    /**
     * Chooses the native ad placement id by app version. This is the same rule the other settings
     * fragments use.
     */
    private String getNativeAdPlacementId() {
        // Both branches read a string resource through getString, so the fragment must be attached
        // to a context when this runs.
        return CaptureScreenshotApplication.isPlusVersion(getContext()) ? getString(R.string.facebook_native_ad_settings_plus) : getString(R.string.facebook_native_ad_settings);
    }

    /**
     * Does nothing when the app is ad-free, so the ad container keeps the visibility set in the
     * layout. mAdContainer is final so that the anonymous callback can capture it.
     */
    private void loadNativeAd(View view) {
        if (!CaptureScreenshotApplication.isAdFree(getContext())) {
            final View mAdContainer = view.findViewById(R.id.native_ad);
            NativeAdDialog helper = new NativeAdDialog(getContext(), getNativeAdPlacementId());
            helper.setCallback(new NativeAdDialogCallback() {
                @Override
                public void adLoaded(NativeAd ad) {
                    // The container is made visible only once an ad arrives. If adLoaded is never
                    // called, the container is left as it was.
                    mAdContainer.setVisibility(View.VISIBLE);
                    ((TextView)mAdContainer.findViewById(R.id.native_ad_title)).setText(ad.getAdTitle());
                    ((TextView)mAdContainer.findViewById(R.id.native_ad_body)).setText(ad.getAdBody());

                    NativeAd.Image adIcon = ad.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, (ImageView)mAdContainer.findViewById(R.id.native_ad_icon));
                    NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), (ImageView)mAdContainer.findViewById(R.id.native_ad_image));
                    Button adCallToAction = (Button)mAdContainer.findViewById(R.id.native_ad_call_to_action);
                    adCallToAction.setText(ad.getAdCallToAction());
                    // Registered last, after the title, body, images and call-to-action have been
                    // filled in, so that the whole container responds to ad clicks.
                    ad.registerViewForInteraction(mAdContainer);
                }
            });
            // The callback is set before load is called, so it is already in place when a result
            // comes back.
            helper.load();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_after_capture_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the bind calls below, because they read the mValue* fields that this
        // line assigns.
        ButterKnife.bind(this, view);

        // Builds a new component each time the view is created and injects the four setting
        // fields, using the application component taken from this fragment.
        SettingsComponentImpl
                .builder()
                .applicationComponent(CaptureScreenshotApplication.getApplicationComponent(this))
                .uiModule(new UiModule())
                .build()
                .injectAfterCaptureSettings(this);

        // Each setting receives its widget here and later reacts to toggle or showOptions from the
        // click handlers.
        vibrateSetting.bind(mValueVibrate);
        playSoundSetting.bind(mValuePlaySound);
        displayMessageSetting.bind(mValueDisplayMessage);
        openAfterCaptureSetting.bind(mOpenAfterCapture);

        // The primary color is read once and reused for all four icons.
        int iconColor = ThemeUtils.getPrimaryColor(getContext());
        mIconVibrate.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_vibration).color(iconColor));
        mIconPlaySound.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_speaker).color(iconColor));
        mIconDisplayMessage.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_message).color(iconColor));
        mIconOpenAfterCapture.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_open_in_new).color(iconColor));

        // The ad is loaded last, after the settings are already shown.
        loadNativeAd(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls super.
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.open_after_capture)
    public void showOpenAfterCaptureOptions() {
        // Reached through the binder's debounced listener on R.id.open_after_capture.
        openAfterCaptureSetting.showOptions();
    }

    @OnClick(R.id.display_message)
    public void toggleDisplayMessageSetting() {
        // Each toggle handler forwards to the setting object that was bound to its checkbox in
        // onViewCreated.
        displayMessageSetting.toggle();
    }

    @OnClick(R.id.play_sound)
    public void togglePlaySoundSetting() {
        playSoundSetting.toggle();
    }

    @OnClick(R.id.vibrate)
    public void toggleVibrateSetting() {
        vibrateSetting.toggle();
    }
}
