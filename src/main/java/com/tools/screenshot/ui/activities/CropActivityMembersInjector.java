/*
 * Supplies a CropActivity's adProvider field from the stored AdManager provider whenever
 * injectMembers runs; the static create factory only forwards to the constructor.
 */
package com.tools.screenshot.ui.activities;

import ab.galtarex.ads.core.AdManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CropActivityMembersInjector implements
        MembersInjector<CropActivity> {
  private final Provider<AdManager> provider;

  public CropActivityMembersInjector(Provider<AdManager> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<CropActivity> create(
      Provider<AdManager> provider) {
    return new CropActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers( CropActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a value at injection time, not at construction, so no AdManager is
    // requested until an activity is actually injected.
    instance.adProvider = provider.get();
  }
}
