/*
 * Fills the injectable fields of a SessionDetailsActivity from two providers. injectMembers first
 * sets the navigator through the base activity's injector, then sets the image helper through the
 * static injectImageHelper. injectImageHelper can also be called on its own with a ready
 * ImageHelper.
 */
package com.ixroro.session.details;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.view.image.ImageHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SessionDetailsActivity_MembersInjector implements MembersInjector<SessionDetailsActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  public SessionDetailsActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ImageHelper> imageHelperProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.imageHelperProvider = imageHelperProvider;
  }

  public static MembersInjector<SessionDetailsActivity> create(
      Provider<AppNavigator> appNavigatorProvider, Provider<ImageHelper> imageHelperProvider) {
    return new SessionDetailsActivity_MembersInjector(appNavigatorProvider, imageHelperProvider);
  }

  @Override
  public void injectMembers(SessionDetailsActivity instance) {
    // Values are fetched from the providers at each injection and are not cached by this class.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
  }

  public static void injectImageHelper(SessionDetailsActivity instance, ImageHelper imageHelper) {
    // The field is assigned directly, so it must stay visible to this package.
    instance.imageHelper = imageHelper;
  }
}
