/*
 * Callback for a native ad on the save settings screen. When adLoaded is called, it makes the ad
 * layout visible and copies the ad's title, body and call-to-action text into their views. It then
 * starts image downloads for the icon and the cover. Last, it registers the layout so that taps on
 * it are handled by the ad.
 */
package com.tools.screenshot.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialogCallback;
import com.tools.screenshot_pro.R;

/**
 * Fills the native ad views of the save settings screen and shows them once the ad has loaded.
 */
class SaveSettingsFragment$1 implements NativeAdDialogCallback {
    final SaveSettingsFragment fragment;
    final View nativeAdLayout;

    SaveSettingsFragment$1(SaveSettingsFragment fragment, View nativeAdLayout) {
        this.fragment = fragment;
        this.nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void adLoaded(NativeAd ad) {
        nativeAdLayout.setVisibility(View.VISIBLE);
        ((TextView) nativeAdLayout.findViewById(R.id.native_ad_title)).setText(ad.getAdTitle());
        ((TextView) nativeAdLayout.findViewById(R.id.native_ad_body)).setText(ad.getAdBody());
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), nativeAdLayout.findViewById(R.id.native_ad_icon));
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), nativeAdLayout.findViewById(R.id.native_ad_image));
        ((Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action)).setText(ad.getAdCallToAction());
        // Registration comes last, after every view is filled, and covers the whole layout rather
        // than only the call-to-action button.
        ad.registerViewForInteraction(nativeAdLayout);
    }
}
