package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

public final class CanvasActivityMembersInjector implements
        a.a_2<CanvasActivity> {
  private final b.a.a_2<AdManager> provider;

  public CanvasActivityMembersInjector(b.a.a_2<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static a.a_2<CanvasActivity> create(
      b.a.a_2<AdManager> provider) {
    return new CanvasActivityMembersInjector(provider);
  }

  @Override
  public void a( CanvasActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.b();
  }
}
