package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class GpuImageFiltersActivityMembersInjector implements
        dagger.MembersInjector<GpuImageFiltersActivity> {
  private final javax.inject.Provider<AdManager> provider;

  public GpuImageFiltersActivityMembersInjector(javax.inject.Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<GpuImageFiltersActivity> create(
      javax.inject.Provider<AdManager> provider) {
    return new GpuImageFiltersActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( GpuImageFiltersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.get();
  }
}
