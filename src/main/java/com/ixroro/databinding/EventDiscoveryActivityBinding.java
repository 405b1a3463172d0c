/*
 * Gives typed access to the event discovery screen: a ConstraintLayout root with a search button,
 * a message bar, a LinearLayout for discovered events and a loading view. Both inflate overloads
 * load the layout and call bind. bind looks up four children by id, uses the root itself as the
 * container field, and then builds the instance through the private constructor.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class EventDiscoveryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSearch;

  /**
   * Holds the same object as rootView, so this field and getRoot() return one view under two
   * names.
   */
  @NonNull
  public final ConstraintLayout containerEventDiscovery;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final LinearLayout listDiscoveryEvents;

  @NonNull
  public final LoadingView loadingView;

  private EventDiscoveryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSearch,
      @NonNull ConstraintLayout containerEventDiscovery,
      @NonNull VerticalMessageBar errorMessageBar,
      @NonNull LinearLayout listDiscoveryEvents, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.containerEventDiscovery = containerEventDiscovery;
    this.errorMessageBar = errorMessageBar;
    this.listDiscoveryEvents = listDiscoveryEvents;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDiscoveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDiscoveryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The view is added only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.event_discovery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDiscoveryActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Lookups run in field order. If button_search and error_message_bar are both missing, the
    // message names button_search and the rest are skipped.
    missingId: {
      id = R.id.button_search;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id lookup, so this step cannot break out. A root that
      // is not a ConstraintLayout throws ClassCastException here, even when later views are also
      // missing.
      ConstraintLayout containerEventDiscovery = (ConstraintLayout) rootView;

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.list_discovery_events;
      LinearLayout listDiscoveryEvents = ViewBindings.findChildViewById(rootView, id);
      if (listDiscoveryEvents == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast again for rootView; both casts give the same reference already stored in
      // containerEventDiscovery.
      return new EventDiscoveryActivityBinding((ConstraintLayout) rootView, buttonSearch,
          containerEventDiscovery, errorMessageBar, listDiscoveryEvents, loadingView);
    }
    // id holds the first missing id, so the message names only that view in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
