/*
 * Fills two fields of a SplashActivity from providers. The navigator is set first, through the
 * static helper of BaseActivity_MembersInjector, and then the preferences use case. Both create
 * overloads yield the same injector; the javax.inject one wraps each provider with
 * Providers.asDaggerProvider first. Each injectMembers call asks each provider once.
 */
package com.ixroro.splash;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.repositories.preferences.GetUserPreferencesUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<GetUserPreferencesUseCase> getUserPreferencesUseCaseProvider;

  public SplashActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<GetUserPreferencesUseCase> getUserPreferencesUseCaseProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.getUserPreferencesUseCaseProvider = getUserPreferencesUseCaseProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<GetUserPreferencesUseCase> getUserPreferencesUseCaseProvider) {
    return new SplashActivity_MembersInjector(appNavigatorProvider, getUserPreferencesUseCaseProvider);
  }

  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<AppNavigator> appNavigatorProvider,
      javax.inject.Provider<GetUserPreferencesUseCase> getUserPreferencesUseCaseProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(appNavigatorProvider), Providers.asDaggerProvider(getUserPreferencesUseCaseProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The navigator is set through the base activity's injector helper, not through a method here,
    // so any change to how it is injected stays in that one place.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectGetUserPreferencesUseCase(instance, getUserPreferencesUseCaseProvider.get());
  }

  public static void injectGetUserPreferencesUseCase(SplashActivity instance,
      GetUserPreferencesUseCase getUserPreferencesUseCase) {
    // Direct field assignment; the field must stay non-private and visible from this package for
    // this to compile.
    instance.getUserPreferencesUseCase = getUserPreferencesUseCase;
  }
}
