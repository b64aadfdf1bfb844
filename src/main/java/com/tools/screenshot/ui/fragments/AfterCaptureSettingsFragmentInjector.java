/*
 * Fills the four settings fields of an AfterCaptureSettingsFragment, acting as a Dagger members
 * injector. The constructor or the static create factory stores one provider per field.
 * injectMembers is then called for each fragment instance and asks every provider for a value at
 * that moment, so whether a value is shared or fresh is decided by the provider.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.ui.settings.ApplySettingsDialog;
import com.tools.screenshot.ui.settings.CameraController;
import com.tools.screenshot.ui.settings.DisplayMessageSetting;
import com.tools.screenshot.ui.settings.ShareController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AfterCaptureSettingsFragmentInjector
    implements MembersInjector<AfterCaptureSettingsFragment> {
  /**
   * The ShareController provider, whose value injectMembers writes into vibrateSetting.
   */
  private final Provider<ShareController> captureSettingsProvider;
  private final Provider<CameraController> shareSettingsProvider;
  private final Provider<DisplayMessageSetting> fileSettingsProvider;
  private final Provider<ApplySettingsDialog> notificationSettingsProvider;

  public AfterCaptureSettingsFragmentInjector(
      Provider<ShareController> captureSettingsProvider,
      Provider<CameraController> shareSettingsProvider,
      Provider<DisplayMessageSetting> fileSettingsProvider,
      Provider<ApplySettingsDialog> notificationSettingsProvider) {

    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException inside injectMembers.
    assert captureSettingsProvider != null;
    this.captureSettingsProvider = captureSettingsProvider;
    assert shareSettingsProvider != null;
    this.shareSettingsProvider = shareSettingsProvider;
    assert fileSettingsProvider != null;
    this.fileSettingsProvider = fileSettingsProvider;
    assert notificationSettingsProvider != null;
    this.notificationSettingsProvider = notificationSettingsProvider;
  }

  /**
   * Static factory that returns the injector typed as its interface and adds nothing to the
   * constructor.
   */
  public static MembersInjector<AfterCaptureSettingsFragment> create(
      Provider<ShareController> captureSettingsProvider,
      Provider<CameraController> shareSettingsProvider,
      Provider<DisplayMessageSetting> fileSettingsProvider,
      Provider<ApplySettingsDialog> notificationSettingsProvider) {
    return new AfterCaptureSettingsFragmentInjector(
        captureSettingsProvider,
        shareSettingsProvider,
        fileSettingsProvider,
        notificationSettingsProvider);
  }

  @Override
  public void injectMembers(AfterCaptureSettingsFragment instance) {
    // Rejects a null target before any provider is queried, so no provider is invoked for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are queried in this order on every injection; each get() result goes straight into
    // the matching field without further checks.
    instance.vibrateSetting = captureSettingsProvider.get();
    instance.playSoundSetting = shareSettingsProvider.get();
    instance.displayMessageSetting = fileSettingsProvider.get();
    instance.openAfterCaptureSetting = notificationSettingsProvider.get();
  }
}
