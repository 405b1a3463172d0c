/*
 * Builds EventAuthViewModel instances for Dagger from nine providers. On each get() call, eight
 * providers supply constructor arguments through newInstance, and the ninth supplies the scope
 * provider, which the base view model's injector sets afterwards. Construction and field injection
 * are separate because the scope provider is a base-class member rather than a constructor
 * parameter. It is therefore present only once get() has finished, and a view model made by
 * calling newInstance alone has no scope provider set. Both create overloads end in the same
 * constructor; one takes Dagger providers and the other takes javax.inject providers.
 */
package com.ixroro.auth.invite;

import com.ixroro.app.BaseViewModel_MembersInjector;
import com.ixroro.auth.AuthInputValidator;
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase;
import com.ixroro.repositories.app.BaseAppHelper;
import com.ixroro.repositories.auth.GetAuthDisplayDataUseCase;
import com.ixroro.repositories.auth.SignInUseCase;
import com.ixroro.repositories.config.DeleteEventConfigUseCase;
import com.ixroro.repositories.data.FetchEventDataUseCase;
import com.ixroro.repositories.user.ModifyUserUseCase;
import com.ixroro.utils.scoping.BaseScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EventAuthViewModel_Factory implements Factory<EventAuthViewModel> {
  private final Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider;

  private final Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider;

  private final Provider<GetAuthDisplayDataUseCase> getAuthDisplayDataUseCaseProvider;

  private final Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider;

  private final Provider<ModifyUserUseCase> modifyUserUseCaseProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  private final Provider<BaseAppHelper> appHelperProvider;

  private final Provider<AuthInputValidator> authInputValidatorProvider;

  /**
   * Not passed to the view model constructor; get() uses it only after construction to fill the
   * base-class member.
   */
  private final Provider<BaseScopeProvider> scopeProvider;

  /**
   * Stores the providers without resolving any of them, so building the factory does not create
   * its dependencies; they are resolved on each get().
   */
  public EventAuthViewModel_Factory(Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      Provider<GetAuthDisplayDataUseCase> getAuthDisplayDataUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<ModifyUserUseCase> modifyUserUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider, Provider<BaseAppHelper> appHelperProvider,
      Provider<AuthInputValidator> authInputValidatorProvider,
      Provider<BaseScopeProvider> scopeProvider) {
    this.deleteEventConfigUseCaseProvider = deleteEventConfigUseCaseProvider;
    this.fetchEventDataUseCaseProvider = fetchEventDataUseCaseProvider;
    this.getAuthDisplayDataUseCaseProvider = getAuthDisplayDataUseCaseProvider;
    this.modifyAnalyticsScreenUseCaseProvider = modifyAnalyticsScreenUseCaseProvider;
    this.modifyUserUseCaseProvider = modifyUserUseCaseProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.appHelperProvider = appHelperProvider;
    this.authInputValidatorProvider = authInputValidatorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public EventAuthViewModel get() {
    // Each of the eight providers is called once per get() in constructor parameter order: the
    // five use cases for event config, event data, display data, analytics and user changes, then
    // sign-in, the app helper and the input validator. Because every parameter type differs,
    // passing the arguments in the wrong order would not compile.
    EventAuthViewModel instance = newInstance(deleteEventConfigUseCaseProvider.get(), fetchEventDataUseCaseProvider.get(), getAuthDisplayDataUseCaseProvider.get(), modifyAnalyticsScreenUseCaseProvider.get(), modifyUserUseCaseProvider.get(), signInUseCaseProvider.get(), appHelperProvider.get(), authInputValidatorProvider.get());
    // Runs after the constructor returns, so the view model's constructor cannot use the scope
    // provider, and anything that relies on it has to run later.
    BaseViewModel_MembersInjector.injectScopeProvider(instance, scopeProvider.get());
    return instance;
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider before building, so the
   * factory holds only Dagger providers.
   */
  public static EventAuthViewModel_Factory create(
      javax.inject.Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      javax.inject.Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      javax.inject.Provider<GetAuthDisplayDataUseCase> getAuthDisplayDataUseCaseProvider,
      javax.inject.Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      javax.inject.Provider<ModifyUserUseCase> modifyUserUseCaseProvider,
      javax.inject.Provider<SignInUseCase> signInUseCaseProvider,
      javax.inject.Provider<BaseAppHelper> appHelperProvider,
      javax.inject.Provider<AuthInputValidator> authInputValidatorProvider,
      javax.inject.Provider<BaseScopeProvider> scopeProvider) {
    return new EventAuthViewModel_Factory(Providers.asDaggerProvider(deleteEventConfigUseCaseProvider), Providers.asDaggerProvider(fetchEventDataUseCaseProvider), Providers.asDaggerProvider(getAuthDisplayDataUseCaseProvider), Providers.asDaggerProvider(modifyAnalyticsScreenUseCaseProvider), Providers.asDaggerProvider(modifyUserUseCaseProvider), Providers.asDaggerProvider(signInUseCaseProvider), Providers.asDaggerProvider(appHelperProvider), Providers.asDaggerProvider(authInputValidatorProvider), Providers.asDaggerProvider(scopeProvider));
  }

  /**
   * Passes the Dagger providers through unchanged; apart from the wrapping step, it builds the
   * same factory as the other overload.
   */
  public static EventAuthViewModel_Factory create(
      Provider<DeleteEventConfigUseCase> deleteEventConfigUseCaseProvider,
      Provider<FetchEventDataUseCase> fetchEventDataUseCaseProvider,
      Provider<GetAuthDisplayDataUseCase> getAuthDisplayDataUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<ModifyUserUseCase> modifyUserUseCaseProvider,
      Provider<SignInUseCase> signInUseCaseProvider, Provider<BaseAppHelper> appHelperProvider,
      Provider<AuthInputValidator> authInputValidatorProvider,
      Provider<BaseScopeProvider> scopeProvider) {
    return new EventAuthViewModel_Factory(deleteEventConfigUseCaseProvider, fetchEventDataUseCaseProvider, getAuthDisplayDataUseCaseProvider, modifyAnalyticsScreenUseCaseProvider, modifyUserUseCaseProvider, signInUseCaseProvider, appHelperProvider, authInputValidatorProvider, scopeProvider);
  }

  /**
   * A bare constructor call with no field injection; a caller that uses it directly must set the
   * scope provider itself, as get() does.
   */
  public static EventAuthViewModel newInstance(DeleteEventConfigUseCase deleteEventConfigUseCase,
      FetchEventDataUseCase fetchEventDataUseCase,
      GetAuthDisplayDataUseCase getAuthDisplayDataUseCase,
      ModifyAnalyticsScreenUseCase modifyAnalyticsScreenUseCase,
      ModifyUserUseCase modifyUserUseCase, SignInUseCase signInUseCase, BaseAppHelper appHelper,
      AuthInputValidator authInputValidator) {
    return new EventAuthViewModel(deleteEventConfigUseCase, fetchEventDataUseCase, getAuthDisplayDataUseCase, modifyAnalyticsScreenUseCase, modifyUserUseCase, signInUseCase, appHelper, authInputValidator);
  }
}
