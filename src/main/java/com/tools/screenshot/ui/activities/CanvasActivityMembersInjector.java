/*
 * Fills the adProvider field of a CanvasActivity from an AdManager provider. The static create
 * method only wraps the constructor, and the same provider is asked again on every injectMembers
 * call.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CanvasActivityMembersInjector implements
        MembersInjector<CanvasActivity> {
  private final Provider<AdManager> provider;

  public CanvasActivityMembersInjector(Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CanvasActivity> create(
      Provider<AdManager> provider) {
    return new CanvasActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( CanvasActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adProvider = provider.get();
  }
}
