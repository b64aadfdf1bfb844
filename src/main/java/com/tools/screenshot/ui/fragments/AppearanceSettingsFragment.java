/*
 * Lets the user pick a language and a theme, shows the current value of each, and shows a native
 * ad unless the app is ad-free. Either change ends the host activity with RESULT_OK through
 * finishWithResult. A language change does this from the chooser's callback; a theme change does
 * it when the theme picker returns RESULT_OK under request code 1. The locale codes and language
 * names are loaded in onViewCreated and are shared by the label lookup and the chooser.
 */
package com.tools.screenshot.ui.fragments;

import ab.galtarex.analytics.Tracker;
import app.galtarex.ui.activities.SelectThemeActivity;
import ab.galtarex.ui.dialogs.LocaleUtils;
import ab.galtarex.utils.ThemeUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.NativeAd;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.tools.screenshot.application.CaptureScreenshotApplication;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialog;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialogCallback;
import com.tools.screenshot_pro.R;

public class AppearanceSettingsFragment extends Fragment {
    @Bind(R.id.language_value)
    TextView mValueLanguage;
    @Bind(R.id.theme_value)
    TextView mValueTheme;

    @Bind(R.id.icon_language)
    ImageView mIconLanguage;
    @Bind(R.id.icon_theme)
    ImageView mIconTheme;

    /**
     * Both arrays are null until onViewCreated and are always passed together to LocaleUtils.
     */
    String[] localeCodes;
    String[] languageNames;

    private String getNativeAdPlacementId() {
        return CaptureScreenshotApplication.isPlusVersion(getContext()) ? getString(R.string.facebook_native_ad_settings_plus) : getString(R.string.facebook_native_ad_settings);
    }

    /**
     * Requires the fragment to be attached, since getActivity() is not checked for null. The
     * activity's caller receives RESULT_OK when it finishes.
     */
    final void finishWithResult() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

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
        return inflater.inflate(R.layout.fragment_appearance_settings, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Case 1 matches the request code used in chooseTheme. Any result code other than
        // RESULT_OK, such as a cancel, leaves both the label and the activity as they are.
        switch (requestCode) {
            // request code used when opening the theme picker
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The label is refreshed from the newly saved theme right before the activity
                    // is finished.
                    mValueTheme.setText(ThemeUtils.getThemeName(getContext()));
                    finishWithResult();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arrays are loaded before ButterKnife.bind and before the label lookup that needs
        // them.
        localeCodes = getContext().getResources().getStringArray(R.array.locales);
        languageNames = getContext().getResources().getStringArray(R.array.languages);
        ButterKnife.bind(this, view);
        // The current language label is resolved from the saved locale using the two arrays.
        mValueLanguage.setText(LocaleUtils.getSelectedLanguage(getContext(), localeCodes, languageNames));
        mValueTheme.setText(ThemeUtils.getThemeName(getContext()));

        int iconColor = ThemeUtils.getPrimaryColor(getContext());
        mIconLanguage.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_language).color(iconColor));
        mIconTheme.setImageDrawable(new IconDrawable(getContext(), MaterialIcons.md_style).color(iconColor));

        loadNativeAd(view);
    }

    @OnClick(R.id.language)
    public void chooseLanguage() {
        // finishWithResult runs only when the chooser reports a locale change. The "languages"
        // event below is logged as soon as the chooser opens, whatever the user then picks.
        LocaleUtils.showLanguageChooser(getContext(), localeCodes, languageNames, new LocaleUtils.ChangeLocaleCallback() {
            @Override
            public void onLocaleChanged() {
                finishWithResult();
            }
        });
        Tracker.getInstance(getContext()).logEvent("languages");
    }

    @OnClick(R.id.theme)
    public void chooseTheme() {
        // Opens the theme picker with request code 1, which onActivityResult handles.
        startActivityForResult(new Intent(getContext(), SelectThemeActivity.class), 1);
        Tracker.getInstance(getContext()).logEvent("themes");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only calls super.
        super.onActivityCreated(savedInstanceState);
    }
}
