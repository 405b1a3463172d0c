/*
 * Holds typed references to the notification list screen's toolbar, banner, list, loading view,
 * message bar and two text labels. inflate builds the layout and hands its root to bind, which
 * finds each child by ID and fails on the first one absent; callers then reach the views through
 * the public fields and getRoot.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;
import com.ixroro.view.ConstraintLayoutWithInsets;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class NotificationListActivityBinding implements ViewBinding {
  private final ConstraintLayoutWithInsets rootView;

  public final VerticalMessageBar errorMessageBar;

  public final ComposeView imageBanner;

  public final LoadingView loadingView;

  public final RecyclerView notificationList;

  public final TextView textEmptyMessage;

  public final TextView textEventName;

  public final Toolbar toolbar;

  private NotificationListActivityBinding(ConstraintLayoutWithInsets rootView,
      VerticalMessageBar errorMessageBar, ComposeView imageBanner,
      LoadingView loadingView, RecyclerView notificationList,
      TextView textEmptyMessage, TextView textEventName,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.errorMessageBar = errorMessageBar;
    this.imageBanner = imageBanner;
    this.loadingView = loadingView;
    this.notificationList = notificationList;
    this.textEmptyMessage = textEmptyMessage;
    this.textEventName = textEventName;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayoutWithInsets getRoot() {
    return rootView;
  }

  public static NotificationListActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationListActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size layout params from the
    // parent without adding the view, and attaching is done explicitly below; if attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.notification_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationListActivityBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so on a break it still holds the ID that was not found and
    // the message below names exactly that view; checks run in this order, so if both
    // error_message_bar and toolbar are absent only error_message_bar is reported.
    missingId: {
      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ComposeView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.text_empty_message;
      TextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyMessage == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ConstraintLayoutWithInsets; any
      // other root type raises ClassCastException here rather than a missing-ID error.
      return new NotificationListActivityBinding((ConstraintLayoutWithInsets) rootView,
          errorMessageBar, imageBanner, loadingView, notificationList, textEmptyMessage,
          textEventName, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
