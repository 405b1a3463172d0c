/*
 * Fills an EventAuthPasswallActivity from two Dagger providers on each injectMembers call: the
 * navigator through the base activity's injector, and the app helper through the static setter
 * here.
 */
package com.ixroro.auth.passwall;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.repositories.app.BaseAppHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventAuthPasswallActivity_MembersInjector implements MembersInjector<EventAuthPasswallActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<BaseAppHelper> appHelperProvider;

  public EventAuthPasswallActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<BaseAppHelper> appHelperProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.appHelperProvider = appHelperProvider;
  }

  public static MembersInjector<EventAuthPasswallActivity> create(
      Provider<AppNavigator> appNavigatorProvider, Provider<BaseAppHelper> appHelperProvider) {
    return new EventAuthPasswallActivity_MembersInjector(appNavigatorProvider, appHelperProvider);
  }

  /**
   * Accepts javax.inject providers and wraps both with Providers.asDaggerProvider, so both create
   * overloads yield the same injector.
   */
  public static MembersInjector<EventAuthPasswallActivity> create(
      javax.inject.Provider<AppNavigator> appNavigatorProvider,
      javax.inject.Provider<BaseAppHelper> appHelperProvider) {
    return new EventAuthPasswallActivity_MembersInjector(Providers.asDaggerProvider(appNavigatorProvider), Providers.asDaggerProvider(appHelperProvider));
  }

  @Override
  public void injectMembers(EventAuthPasswallActivity instance) {
    // The superclass navigator is set before the activity's own helper, and each provider is asked
    // for a value once per call.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
  }

  /**
   * A direct field write for code that already holds a helper; there is no null check, and a later
   * call overwrites the field.
   */
  public static void injectAppHelper(EventAuthPasswallActivity instance,
      BaseAppHelper appHelper) {
    instance.appHelper = appHelper;
  }
}
