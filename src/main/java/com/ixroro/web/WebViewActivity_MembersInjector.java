/*
 * Fills a WebViewActivity's dependency fields from two providers. injectMembers fetches an
 * AppNavigator and a ContentRequester, passes the navigator to the base-activity injector's static
 * setter, and assigns the requester itself. The static create and injectContentRequester methods
 * let callers build the injector, or set the one field without it.
 */
package com.ixroro.web;

import com.ixroro.app.AppNavigator;
import com.ixroro.app.BaseActivity_MembersInjector;
import com.ixroro.view.image.ContentRequester;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<ContentRequester> contentRequesterProvider;

  public WebViewActivity_MembersInjector(Provider<AppNavigator> appNavigatorProvider,
      Provider<ContentRequester> contentRequesterProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.contentRequesterProvider = contentRequesterProvider;
  }

  public static MembersInjector<WebViewActivity> create(Provider<AppNavigator> appNavigatorProvider,
      Provider<ContentRequester> contentRequesterProvider) {
    return new WebViewActivity_MembersInjector(appNavigatorProvider, contentRequesterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // The inherited navigator field is set before this class's own field, with each provider
    // queried once per injectMembers call.
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    injectContentRequester(instance, contentRequesterProvider.get());
  }

  public static void injectContentRequester(WebViewActivity instance,
      ContentRequester contentRequester) {
    // A direct field write, so the field must stay reachable from this package; a null argument is
    // stored as given.
    instance.contentRequester = contentRequester;
  }
}
