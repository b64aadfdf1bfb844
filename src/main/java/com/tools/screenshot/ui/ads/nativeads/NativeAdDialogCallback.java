package com.tools.screenshot.ui.ads.nativeads;

import com.facebook.ads.NativeAd;

/**
 * Told when a native ad has loaded and can be shown.
 */
public interface NativeAdDialogCallback {
    void adLoaded(NativeAd ad);
}
