/*
 * Injects the two before-capture settings fields of a BeforeCaptureSettingsFragment from two
 * providers stored at construction. create only wraps the constructor, and injectMembers queries
 * both providers each time it is called.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.ui.settings.AutoStartSetting;
import com.tools.screenshot.ui.settings.OverlayController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeforeCaptureSettingsFragmentInjector
    implements MembersInjector<BeforeCaptureSettingsFragment> {
  private final Provider<OverlayController> captureSettingsProvider;
  private final Provider<AutoStartSetting> settingsProvider;

  public BeforeCaptureSettingsFragmentInjector(
      Provider<OverlayController> captureSettingsProvider,
      Provider<AutoStartSetting> settingsProvider) {

    // Null checks happen only when assertions are enabled; a null provider otherwise fails later,
    // inside injectMembers.
    assert captureSettingsProvider != null;
    this.captureSettingsProvider = captureSettingsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<BeforeCaptureSettingsFragment> create(
      Provider<OverlayController> captureSettingsProvider,
      Provider<AutoStartSetting> settingsProvider) {
    return new BeforeCaptureSettingsFragmentInjector(captureSettingsProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BeforeCaptureSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The OverlayController provider fills delaySetting, and the AutoStartSetting provider fills
    // autoStartSetting; a null instance is rejected before either is queried.
    instance.delaySetting = captureSettingsProvider.get();
    instance.autoStartSetting = settingsProvider.get();
  }
}
