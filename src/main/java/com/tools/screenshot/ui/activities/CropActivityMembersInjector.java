package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class CropActivityMembersInjector implements
        a.a_2<CropActivity> {
  private final b.a.a_2<AdManager> provider;

  public CropActivityMembersInjector(b.a.a_2<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static a.a_2<CropActivity> create(
      b.a.a_2<AdManager> provider) {
    return new CropActivityMembersInjector(provider);
  }

  @Override
  public void a( CropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.b();
  }
}
