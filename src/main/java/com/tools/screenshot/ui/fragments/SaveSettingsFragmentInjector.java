/*
 * Sets SaveSettingsFragment's imageFormatPreference, an ActionController, from the provider held
 * since construction; each injectMembers call asks the provider again.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.ui.settings.ActionController;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that fills imageFormatPreference of SaveSettingsFragment.
 */
public final class SaveSettingsFragmentInjector
    implements MembersInjector<SaveSettingsFragment> {
  private final Provider<ActionController> imageFormatProvider;

  public SaveSettingsFragmentInjector(Provider<ActionController> imageFormatProvider) {
    assert imageFormatProvider != null;
    this.imageFormatProvider = imageFormatProvider;
  }

  public static MembersInjector<SaveSettingsFragment> create(
      Provider<ActionController> imageFormatProvider) {
    return new SaveSettingsFragmentInjector(imageFormatProvider);
  }

  @Override
  public void injectMembers(SaveSettingsFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched, so
    // no value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageFormatPreference = imageFormatProvider.get();
  }
}
