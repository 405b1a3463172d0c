/*
 * Creates RegistrationFormViewModel in two steps. First, the five use cases are passed to its
 * constructor through newInstance; then the ScopeProvider is set on the finished object through
 * BaseViewModel_MembersInjector. Because that second step comes after construction, the
 * constructor cannot rely on the scope provider. All six dependencies come from providers held as
 * fields and are resolved on each get() call, so every call yields a new view model.
 */
package com.ixroro.registration;

import com.ixroro.app.BaseViewModel_MembersInjector;
import com.ixroro.repositories.analytics.ModifyAnalyticsEventUseCase;
import com.ixroro.repositories.analytics.ModifyAnalyticsScreenUseCase;
import com.ixroro.repositories.config.GetEventConfigUseCase;
import com.ixroro.repositories.registration.GetRegistrationFormUseCase;
import com.ixroro.repositories.registration.ModifyRegistrationFormUseCase;
import com.ixroro.utils.scoping.ScopeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationFormViewModel_Factory implements Factory<RegistrationFormViewModel> {
  private final Provider<GetEventConfigUseCase> getEventConfigUseCaseProvider;

  private final Provider<GetRegistrationFormUseCase> getRegistrationFormUseCaseProvider;

  private final Provider<ModifyRegistrationFormUseCase> modifyRegistrationFormUseCaseProvider;

  private final Provider<ModifyAnalyticsEventUseCase> modifyAnalyticsEventUseCaseProvider;

  private final Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider;

  /**
   * Supplies the ScopeProvider that is injected after construction; unlike the other five
   * providers, it is never passed to newInstance.
   */
  private final Provider<ScopeProvider> scopeProvider;

  public RegistrationFormViewModel_Factory(
      Provider<GetEventConfigUseCase> getEventConfigUseCaseProvider,
      Provider<GetRegistrationFormUseCase> getRegistrationFormUseCaseProvider,
      Provider<ModifyRegistrationFormUseCase> modifyRegistrationFormUseCaseProvider,
      Provider<ModifyAnalyticsEventUseCase> modifyAnalyticsEventUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<ScopeProvider> scopeProvider) {
    this.getEventConfigUseCaseProvider = getEventConfigUseCaseProvider;
    this.getRegistrationFormUseCaseProvider = getRegistrationFormUseCaseProvider;
    this.modifyRegistrationFormUseCaseProvider = modifyRegistrationFormUseCaseProvider;
    this.modifyAnalyticsEventUseCaseProvider = modifyAnalyticsEventUseCaseProvider;
    this.modifyAnalyticsScreenUseCaseProvider = modifyAnalyticsScreenUseCaseProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public RegistrationFormViewModel get() {
    // The use cases are resolved in constructor-argument order, event config first and analytics
    // screen last, before the view model exists.
    RegistrationFormViewModel instance = newInstance(getEventConfigUseCaseProvider.get(), getRegistrationFormUseCaseProvider.get(), modifyRegistrationFormUseCaseProvider.get(), modifyAnalyticsEventUseCaseProvider.get(), modifyAnalyticsScreenUseCaseProvider.get());
    // This must follow construction: the injector writes into an existing instance, so the view
    // model is incomplete until this line runs and is returned only afterwards.
    BaseViewModel_MembersInjector.injectScopeProvider(instance, scopeProvider.get());
    return instance;
  }

  /**
   * Static factory equivalent to the constructor, taking the same six providers in the same order.
   */
  public static RegistrationFormViewModel_Factory create(
      Provider<GetEventConfigUseCase> getEventConfigUseCaseProvider,
      Provider<GetRegistrationFormUseCase> getRegistrationFormUseCaseProvider,
      Provider<ModifyRegistrationFormUseCase> modifyRegistrationFormUseCaseProvider,
      Provider<ModifyAnalyticsEventUseCase> modifyAnalyticsEventUseCaseProvider,
      Provider<ModifyAnalyticsScreenUseCase> modifyAnalyticsScreenUseCaseProvider,
      Provider<ScopeProvider> scopeProvider) {
    return new RegistrationFormViewModel_Factory(getEventConfigUseCaseProvider, getRegistrationFormUseCaseProvider, modifyRegistrationFormUseCaseProvider, modifyAnalyticsEventUseCaseProvider, modifyAnalyticsScreenUseCaseProvider, scopeProvider);
  }

  /**
   * Only constructs the view model. A caller using this directly must still inject a
   * ScopeProvider, as get() does, or the object is left without one.
   */
  public static RegistrationFormViewModel newInstance(GetEventConfigUseCase getEventConfigUseCase,
      GetRegistrationFormUseCase getRegistrationFormUseCase,
      ModifyRegistrationFormUseCase modifyRegistrationFormUseCase,
      ModifyAnalyticsEventUseCase modifyAnalyticsEventUseCase,
      ModifyAnalyticsScreenUseCase modifyAnalyticsScreenUseCase) {
    return new RegistrationFormViewModel(getEventConfigUseCase, getRegistrationFormUseCase, modifyRegistrationFormUseCase, modifyAnalyticsEventUseCase, modifyAnalyticsScreenUseCase);
  }
}
