package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class ImageDetailsActivityMembersInjector implements
        dagger.MembersInjector<ImageDetailsActivity> {
  private final javax.inject.Provider<AdManager> provider;

  public ImageDetailsActivityMembersInjector(javax.inject.Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<ImageDetailsActivity> create(
      javax.inject.Provider<AdManager> provider) {
    return new ImageDetailsActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( ImageDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adManager = provider.get();
  }
}
