package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class CanvasActivityMembersInjector implements
        dagger.MembersInjector<CanvasActivity> {
  private final javax.inject.Provider<AdManager> provider;

  public CanvasActivityMembersInjector(javax.inject.Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static dagger.MembersInjector<CanvasActivity> create(
      javax.inject.Provider<AdManager> provider) {
    return new CanvasActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( CanvasActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.get();
  }
}
