/*
 * Fills an EventAuthActivity's injected fields from five Dagger providers that are captured once
 * at construction. Each injectMembers call asks every provider for a value and hands it to the
 * activity. The navigator goes through the base activity's injector, and the four fields declared
 * on this activity are set by the static inject methods below. Those static setters write the
 * fields directly, so the fields must be visible from this package for the class to compile.
 */
package com.ixroro.auth.invite;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.event.EventDetailsProvider;
import com.ixroro.manager.GoogleSignInHelper;
import com.ixroro.manager.MsSignInHelper;
import com.ixroro.repositories.app.BaseAppHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventAuthActivity_MembersInjector implements MembersInjector<EventAuthActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<BaseAppHelper> appHelperProvider;

  private final Provider<GoogleSignInHelper> googleSignInHelperProvider;

  private final Provider<MsSignInHelper> msSignInHelperProvider;

  private final Provider<EventDetailsProvider> eventDetailsProvider;

  /**
   * Only stores the providers and resolves nothing yet; values are requested later, once per
   * injectMembers call.
   */
  public EventAuthActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<BaseAppHelper> appHelperProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<MsSignInHelper> msSignInHelperProvider,
      Provider<EventDetailsProvider> eventDetailsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.appHelperProvider = appHelperProvider;
    this.googleSignInHelperProvider = googleSignInHelperProvider;
    this.msSignInHelperProvider = msSignInHelperProvider;
    this.eventDetailsProvider = eventDetailsProvider;
  }

  public static MembersInjector<EventAuthActivity> create(
      Provider<AppNavigator> appNavigatorProvider, Provider<BaseAppHelper> appHelperProvider,
      Provider<GoogleSignInHelper> googleSignInHelperProvider,
      Provider<MsSignInHelper> msSignInHelperProvider,
      Provider<EventDetailsProvider> eventDetailsProvider) {
    return new EventAuthActivity_MembersInjector(appNavigatorProvider, appHelperProvider, googleSignInHelperProvider, msSignInHelperProvider, eventDetailsProvider);
  }

  /**
   * Overload for callers holding javax.inject providers: each is wrapped with
   * Providers.asDaggerProvider, so the injector keeps a single provider type whichever form it was
   * built from.
   */
  public static MembersInjector<EventAuthActivity> create(
      javax.inject.Provider<AppNavigator> appNavigatorProvider,
      javax.inject.Provider<BaseAppHelper> appHelperProvider,
      javax.inject.Provider<GoogleSignInHelper> googleSignInHelperProvider,
      javax.inject.Provider<MsSignInHelper> msSignInHelperProvider,
      javax.inject.Provider<EventDetailsProvider> eventDetailsProvider) {
    return new EventAuthActivity_MembersInjector(Providers.asDaggerProvider(appNavigatorProvider), Providers.asDaggerProvider(appHelperProvider), Providers.asDaggerProvider(googleSignInHelperProvider), Providers.asDaggerProvider(msSignInHelperProvider), Providers.asDaggerProvider(eventDetailsProvider));
  }

  @Override
  public void injectMembers(EventAuthActivity instance) {
    // The base-class navigator is set first through the base activity's own injector, so
    // superclass members are filled before this activity's fields. Each get() may return a new or
    // a shared instance, depending on how that binding is scoped.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectAppHelper(instance, appHelperProvider.get());
    injectGoogleSignInHelper(instance, googleSignInHelperProvider.get());
    injectMsSignInHelper(instance, msSignInHelperProvider.get());
    injectEventDetailsProvider(instance, eventDetailsProvider.get());
  }

  /**
   * Static so that code already holding a helper can assign it without a provider; it is a plain
   * field write with no null check, and repeated calls replace the earlier value.
   */
  public static void injectAppHelper(EventAuthActivity instance, BaseAppHelper appHelper) {
    instance.appHelper = appHelper;
  }

  public static void injectGoogleSignInHelper(EventAuthActivity instance,
      GoogleSignInHelper googleSignInHelper) {
    instance.googleSignInHelper = googleSignInHelper;
  }

  public static void injectMsSignInHelper(EventAuthActivity instance,
      MsSignInHelper msSignInHelper) {
    instance.msSignInHelper = msSignInHelper;
  }

  public static void injectEventDetailsProvider(EventAuthActivity instance,
      EventDetailsProvider eventDetailsProvider) {
    instance.eventDetailsProvider = eventDetailsProvider;
  }
}
