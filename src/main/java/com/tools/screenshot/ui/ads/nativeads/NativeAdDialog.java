package com.tools.screenshot.ui.ads.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.tools.screenshot.logging.Logger;

/**
 * Loads one native ad for a placement and hands it to the callback. A failed load only logs, so the
 * ad views stay hidden.
 */
public class NativeAdDialog implements AdListener {
    private static final Logger logger = new Logger(NativeAdDialog.class.getSimpleName());

    private final NativeAd nativeAd;
    private NativeAdDialogCallback callback;

    public NativeAdDialog(Context context, String placementId) {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(this);
    }

    public void setCallback(NativeAdDialogCallback callback) {
        this.callback = callback;
    }

    public void load() {
        nativeAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (callback != null) {
            callback.adLoaded(nativeAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        logger.debug("native ad not loaded: " + error.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
