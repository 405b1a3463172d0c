/*
 * Sets the appNavigator field of an InfoFragment from a provider each time injectMembers runs. The
 * provider is asked once per call, so whether fragments share one navigator depends on that
 * provider.
 */
package com.ixroro.info;

import com.ixroro.app.AppNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  public InfoFragment_MembersInjector(Provider<AppNavigator> appNavigatorProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
  }

  public static MembersInjector<InfoFragment> create(
      Provider<AppNavigator> appNavigatorProvider) {
    return new InfoFragment_MembersInjector(appNavigatorProvider);
  }

  /**
   * Overload for javax.inject providers; it wraps the provider with Providers.asDaggerProvider and
   * then builds the same injector.
   */
  public static MembersInjector<InfoFragment> create(
      javax.inject.Provider<AppNavigator> appNavigatorProvider) {
    return new InfoFragment_MembersInjector(Providers.asDaggerProvider(appNavigatorProvider));
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  public static void injectAppNavigator(InfoFragment instance, AppNavigator appNavigator) {
    // Assigns the field directly, so the field cannot be private in InfoFragment.
    instance.appNavigator = appNavigator;
  }
}
