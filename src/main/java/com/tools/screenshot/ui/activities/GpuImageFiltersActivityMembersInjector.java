package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class GpuImageFiltersActivityMembersInjector implements
        a.a_2<GpuImageFiltersActivity> {
  private final b.a.a_2<AdManager> provider;

  public GpuImageFiltersActivityMembersInjector(b.a.a_2<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static a.a_2<GpuImageFiltersActivity> create(
      b.a.a_2<AdManager> provider) {
    return new GpuImageFiltersActivityMembersInjector(provider);
  }

  @Override
  public void a( GpuImageFiltersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.b();
  }
}
