/*
 * Sets GpuImageFiltersActivity.adProvider to the AdManager the held provider returns each time
 * injectMembers is called, after rejecting a null activity; create is an equivalent static
 * factory.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GpuImageFiltersActivityMembersInjector implements
        MembersInjector<GpuImageFiltersActivity> {
  private final Provider<AdManager> provider;

  public GpuImageFiltersActivityMembersInjector(Provider<AdManager> provider) {
    // The assert is evaluated only when the runtime has assertions enabled; otherwise the
    // constructor does no null check.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<GpuImageFiltersActivity> create(
      Provider<AdManager> provider) {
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
