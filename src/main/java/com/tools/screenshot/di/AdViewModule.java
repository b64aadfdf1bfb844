/*
 * Ties one ad container into the graph: every AdManager it makes draws its ads into the container
 * passed in.
 */
package com.tools.screenshot.di;

import android.content.Context;
import android.view.ViewGroup;

import ab.galtarex.ads.core.AdManager;

/**
 * Provides an AdManager that puts its ads into the given container.
 */
public class AdViewModule {
    private final ViewGroup adContainer;

    public AdViewModule(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    AdManager provideAdManager(Context context) {
        return new AdManager(context, adContainer);
    }
}
