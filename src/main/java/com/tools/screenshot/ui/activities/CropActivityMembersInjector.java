package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class CropActivityMembersInjector implements
        dagger.MembersInjector<CropActivity> {
  private final javax.inject.Provider<AdManager> provider;

  public CropActivityMembersInjector(javax.inject.Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<CropActivity> create(
      javax.inject.Provider<AdManager> provider) {
    return new CropActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( CropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.get();
  }
}
