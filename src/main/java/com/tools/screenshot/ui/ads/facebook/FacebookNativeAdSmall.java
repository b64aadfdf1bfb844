package com.tools.screenshot.ui.ads.facebook;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * A small native ad (title and call to action) that reports its load to both listeners.
 */
public class FacebookNativeAdSmall {
    private final NativeAd nativeAd;
    private NativeAdSmallLoadListener loadListener;
    private AdListener adListener;

    public interface NativeAdSmallLoadListener {
        void onAdLoadSuccess(FacebookNativeAdSmall nativeAd);

        void onAdLoadError(AdError adError);
    }

    public FacebookNativeAdSmall(Context context, String placementId) {
        nativeAd = new NativeAd(context, placementId);
    }

    public void setLoadListener(NativeAdSmallLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (loadListener != null) {
                    loadListener.onAdLoadError(adError);
                }
                if (adListener != null) {
                    adListener.onError(ad, adError);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(FacebookNativeAdSmall.this);
                }
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }
            }
        });
        nativeAd.loadAd();
    }

    public CharSequence getTitle() {
        return nativeAd.getAdTitle();
    }

    public CharSequence getCallToActionText() {
        return nativeAd.getAdCallToAction();
    }
}
