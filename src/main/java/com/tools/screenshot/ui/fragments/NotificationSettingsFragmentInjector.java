/*
 * Sets NotificationSettingsFragment's priorityPreference from a Provider of NotificationPriority.
 * The injector keeps the provider and asks it for a value each time injectMembers runs, so whether
 * fragments share one instance depends on that provider.
 */
package com.tools.screenshot.ui.fragments;

import com.tools.screenshot.ui.settings.NotificationPriority;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger members injector that fills priorityPreference of NotificationSettingsFragment.
 */
public final class NotificationSettingsFragmentInjector
    implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<NotificationPriority> priorityProvider;

  public NotificationSettingsFragmentInjector(Provider<NotificationPriority> priorityProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until the first injectMembers call.
    assert priorityProvider != null;
    this.priorityProvider = priorityProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<NotificationPriority> priorityProvider) {
    return new NotificationSettingsFragmentInjector(priorityProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.priorityPreference = priorityProvider.get();
  }
}
