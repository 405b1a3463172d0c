/*
 * Builds EventAuthPasswallViewModel instances from seven providers. On each get() call, six
 * providers supply constructor arguments through newInstance, and the scope provider is set
 * afterwards on the base view model by its injector. This view model takes no display-data or
 * user-modification use cases, but it follows the same construct-then-inject order, so the scope
 * provider is missing until get() finishes. Both create overloads lead to the same constructor,
 * and the javax.inject one wraps each provider first.
 */
package com.ixroro.auth.passwall;

import com.ixroro.app.BaseViewModel_MembersInjector;
import com.ixroro.auth.AuthInputValidator;
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase;
import com.ixroro.repositories.app.BaseAppHelper;
import com.ixroro.repositories.auth.SignInUseCase;
import com.ixroro.repositories.config.DeleteEventConfigUseCase;
import com.ixroro.repositories.data.FetchEventDataUseCase;
import com.ixroro.utils.scoping.BaseScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventAuthPasswallViewModel_Factory implements Factory<EventAuthPasswallViewModel> {
  private final Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider;

  private final Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider;

  private final Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<BaseAppHelper> appHelperProvider;

  private final Provider<AuthInputValidator> authInputValidatorProvider;

  /**
   * Kept apart from the constructor arguments because it fills a base-class member after
   * construction.
   */
  private final Provider<BaseScopeProvider> scopeProvider;

  public EventAuthPasswallViewModel_Factory(
      Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider, Provider<BaseAppHelper> appHelperProvider,
      Provider<AuthInputValidator> authInputValidatorProvider,
      Provider<BaseScopeProvider> scopeProvider) {
    this.deleteEventConfigUseCaseProvider = deleteEventConfigUseCaseProvider;
    this.fetchEventDataUseCaseProvider = fetchEventDataUseCaseProvider;
    this.modifyAnalyticsScreenUseCaseProvider = modifyAnalyticsScreenUseCaseProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.appHelperProvider = appHelperProvider;
    this.authInputValidatorProvider = authInputValidatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public EventAuthPasswallViewModel get() {
    // The six providers are resolved once each, in constructor parameter order: event config,
    // event data, analytics, sign-in, app helper and input validator. Each call to get() builds a
    // separate view model.
    EventAuthPasswallViewModel instance = newInstance(deleteEventConfigUseCaseProvider.get(), fetchEventDataUseCaseProvider.get(), modifyAnalyticsScreenUseCaseProvider.get(), signInUseCaseProvider.get(), appHelperProvider.get(), authInputValidatorProvider.get());
    // Must follow newInstance, since the instance it writes into exists only after construction.
    // Leaving this step out would produce a view model without a scope provider.
    BaseViewModel_MembersInjector.injectScopeProvider(instance, scopeProvider.get());
    return instance;
  }

  public static EventAuthPasswallViewModel_Factory create(
      javax.inject.Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      javax.inject.Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      javax.inject.Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      javax.inject.Provider<SignInUseCase> signInUseCaseProvider,
      javax.inject.Provider<BaseAppHelper> appHelperProvider,
      javax.inject.Provider<AuthInputValidator> authInputValidatorProvider,
      javax.inject.Provider<BaseScopeProvider> scopeProvider) {
    // Each javax.inject provider is converted with Providers.asDaggerProvider, so the factory
    // always stores Dagger providers.
    return new EventAuthPasswallViewModel_Factory(Providers.asDaggerProvider(deleteEventConfigUseCaseProvider), Providers.asDaggerProvider(fetchEventDataUseCaseProvider), Providers.asDaggerProvider(modifyAnalyticsScreenUseCaseProvider), Providers.asDaggerProvider(signInUseCaseProvider), Providers.asDaggerProvider(appHelperProvider), Providers.asDaggerProvider(authInputValidatorProvider), Providers.asDaggerProvider(scopeProvider));
  }

  public static EventAuthPasswallViewModel_Factory create(
      Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider, Provider<BaseAppHelper> appHelperProvider,
      Provider<AuthInputValidator> authInputValidatorProvider,
      Provider<BaseScopeProvider> scopeProvider) {
    // Passes the providers through as given; no wrapping is needed because they are already Dagger
    // providers.
    return new EventAuthPasswallViewModel_Factory(deleteEventConfigUseCaseProvider, fetchEventDataUseCaseProvider, modifyAnalyticsScreenUseCaseProvider, signInUseCaseProvider, appHelperProvider, authInputValidatorProvider, scopeProvider);
  }

  /**
   * Calls the constructor with no field injection; a caller that uses this directly must set the
   * scope provider itself.
   */
  public static EventAuthPasswallViewModel newInstance(
      DeleteEventConfigUseCase deleteEventConfigUseCase,
      FetchEventDataUseCase fetchEventDataUseCase,
      ModifyAnalyticsScreenUseCase modifyAnalyticsScreenUseCase, SignInUseCase signInUseCase,
      BaseAppHelper appHelper, AuthInputValidator authInputValidator) {
    return new EventAuthPasswallViewModel(deleteEventConfigUseCase, fetchEventDataUseCase, modifyAnalyticsScreenUseCase, signInUseCase, appHelper, authInputValidator);
  }
}
