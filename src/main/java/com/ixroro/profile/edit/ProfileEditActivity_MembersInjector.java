/*
 * Fills a ProfileEditActivity's dependencies from four providers. injectMembers asks each provider
 * for a value and assigns it in a fixed order: the navigator through the base activity's injector,
 * then the image helper, image requester and permission helper through the static setters below,
 * which can also be called one by one.
 */
package com.ixroro.profile.edit;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.app.PermissionHelper;
import com.ixroro.view.image.ImageHelper;
import com.ixroro.view.image.ImageRequester;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ImageHelper> imageHelperProvider;

  private final Provider<ImageRequester> imageRequesterProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public ProfileEditActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ImageHelper> imageHelperProvider,
      Provider<ImageRequester> imageRequesterProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.imageHelperProvider = imageHelperProvider;
    this.imageRequesterProvider = imageRequesterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<AppNavigator> appNavigatorProvider, Provider<ImageHelper> imageHelperProvider,
      Provider<ImageRequester> imageRequesterProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new ProfileEditActivity_MembersInjector(appNavigatorProvider, imageHelperProvider, imageRequesterProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    // get() is called afresh on each injection, so what an activity receives depends on each
    // provider; the navigator is set through BaseActivity_MembersInjector before this class's own
    // three fields.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectImageHelper(instance, imageHelperProvider.get());
    injectImageRequester(instance, imageRequesterProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  public static void injectImageHelper(ProfileEditActivity instance, ImageHelper imageHelper) {
    // Writes the field directly, so it must not be private to ProfileEditActivity; a repeat call
    // simply replaces the earlier value.
    instance.imageHelper = imageHelper;
  }

  public static void injectImageRequester(ProfileEditActivity instance,
      ImageRequester imageRequester) {
    instance.imageRequester = imageRequester;
  }

  public static void injectPermissionHelper(ProfileEditActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
