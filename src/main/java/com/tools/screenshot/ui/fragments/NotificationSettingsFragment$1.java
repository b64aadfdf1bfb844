package com.tools.screenshot.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.tools.screenshot.ui.ads.nativeads.NativeAdDialogCallback;
import com.tools.screenshot_pro.R;

/**
 * Fills the native ad views of the notification settings screen and shows them once the ad has loaded.
 */
class NotificationSettingsFragment$1 implements NativeAdDialogCallback {
    final /* synthetic */ NotificationSettingsFragment this$0;
    final /* synthetic */ View val$nativeAdLayout;

    NotificationSettingsFragment$1(NotificationSettingsFragment this$0, View nativeAdLayout) {
        this.this$0 = this$0;
        this.val$nativeAdLayout = nativeAdLayout;
    }

    @Override
    public void adLoaded(NativeAd ad) {
        View layout = this.val$nativeAdLayout;
        layout.setVisibility(View.VISIBLE);
        ((TextView) layout.findViewById(R.id.native_ad_title)).setText(ad.getAdTitle());
        ((TextView) layout.findViewById(R.id.native_ad_body)).setText(ad.getAdBody());
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), (ImageView) layout.findViewById(R.id.native_ad_icon));
        NativeAd.downloadAndDisplayImage(ad.getAdCoverImage(), (ImageView) layout.findViewById(R.id.native_ad_image));
        ((Button) layout.findViewById(R.id.native_ad_call_to_action)).setText(ad.getAdCallToAction());
        ad.registerViewForInteraction(layout);
    }
}
