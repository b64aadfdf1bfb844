/*
 * Sets the adManager field of an ImageDetailsActivity from a Dagger provider; create wraps the
 * provider, and each injectMembers call fills one activity.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageDetailsActivityMembersInjector implements
        MembersInjector<ImageDetailsActivity> {
  private final Provider<AdManager> provider;

  public ImageDetailsActivityMembersInjector(Provider<AdManager> provider) {
    // Checked only when assertions are enabled; otherwise a null provider is accepted and fails
    // later, at get.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<ImageDetailsActivity> create(
      Provider<AdManager> provider) {
    return new ImageDetailsActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( ImageDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Queries the provider on every call, so whether activities share one AdManager depends on the
    // provider's scope.
    instance.adManager = provider.get();
  }
}
