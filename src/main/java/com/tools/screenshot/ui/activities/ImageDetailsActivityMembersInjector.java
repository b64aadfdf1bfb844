package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class ImageDetailsActivityMembersInjector implements
        a.a_2<ImageDetailsActivity> {
  private final b.a.a_2<AdManager> provider;

  public ImageDetailsActivityMembersInjector(b.a.a_2<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static a.a_2<ImageDetailsActivity> create(
      b.a.a_2<AdManager> provider) {
    return new ImageDetailsActivityMembersInjector(provider);
  }

  @Override
  public void a( ImageDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adManager = provider.b();
  }
}
