/*
 * Gives typed access to the event_auth_passwall_activity layout, which has a single password input
 * and sign-in button alongside the same toolbar, search view, loading and message views as the
 * invite-only binding. Callers create it through inflate, which builds the tree and delegates to
 * bind, or through bind on an existing root. bind looks up 13 children in a fixed order and
 * throws, naming the first missing id, before any binding is built; the root itself doubles as
 * containerEventAuth.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixroro.R;
import com.ixroro.event.search.EventSearchView;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class EventAuthPasswallActivityBinding implements ViewBinding {
  /**
   * Same ConstraintLayout that containerEventAuth refers to; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPasswallSignIn;

  /**
   * Filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerEventAuth;

  @NonNull
  public final TextInputLayout containerPasswallPassword;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final EventSearchView eventSearchView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputEditText inputPasswall;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textHeaderPasswall;

  @NonNull
  public final TextView textSubtitlePasswall;

  @NonNull
  public final TextView textTitleEventPrivate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every argument has passed its null check.
   */
  private EventAuthPasswallActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPasswallSignIn, @NonNull ConstraintLayout containerEventAuth,
      @NonNull TextInputLayout containerPasswallPassword,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull EventSearchView eventSearchView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextInputEditText inputPasswall, @NonNull ConstraintLayout layoutMain,
      @NonNull LoadingView loadingView, @NonNull TextView textHeaderPasswall,
      @NonNull TextView textSubtitlePasswall, @NonNull TextView textTitleEventPrivate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonPasswallSignIn = buttonPasswallSignIn;
    this.containerEventAuth = containerEventAuth;
    this.containerPasswallPassword = containerPasswallPassword;
    this.errorMessageBar = errorMessageBar;
    this.eventSearchView = eventSearchView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.inputPasswall = inputPasswall;
    this.layoutMain = layoutMain;
    this.loadingView = loadingView;
    this.textHeaderPasswall = textHeaderPasswall;
    this.textSubtitlePasswall = textSubtitlePasswall;
    this.textTitleEventPrivate = textTitleEventPrivate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static EventAuthPasswallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent only to derive layout params, then added by hand if
   * attachToParent is set; in that case parent must be non-null or addView throws.
   */
  @NonNull
  public static EventAuthPasswallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_auth_passwall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root; otherwise the cast after the first lookup throws
   * ClassCastException.
   */
  @NonNull
  public static EventAuthPasswallActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that returned null; success returns from
    // inside it.
    missingId: {
      id = R.id.button_passwall_sign_in;
      Button buttonPasswallSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonPasswallSignIn == null) {
        break missingId;
      }

      ConstraintLayout containerEventAuth = (ConstraintLayout) rootView;

      id = R.id.container_passwall_password;
      TextInputLayout containerPasswallPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerPasswallPassword == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.event_search_view;
      EventSearchView eventSearchView = ViewBindings.findChildViewById(rootView, id);
      if (eventSearchView == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Looked up after both guidelines, so a layout missing a guideline and this input reports
      // the guideline first.
      id = R.id.input_passwall;
      TextInputEditText inputPasswall = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswall == null) {
        break missingId;
      }

      id = R.id.layout_main;
      ConstraintLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_header_passwall;
      TextView textHeaderPasswall = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderPasswall == null) {
        break missingId;
      }

      id = R.id.text_subtitle_passwall;
      TextView textSubtitlePasswall = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitlePasswall == null) {
        break missingId;
      }

      id = R.id.text_title_event_private;
      TextView textTitleEventPrivate = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEventPrivate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All 13 lookups succeeded; several parameters share a type, such as the two guidelines and
      // the TextViews, so a reordered argument would compile yet bind the wrong view.
      return new EventAuthPasswallActivityBinding((ConstraintLayout) rootView, buttonPasswallSignIn,
          containerEventAuth, containerPasswallPassword, errorMessageBar, eventSearchView,
          guidelineEnd, guidelineStart, inputPasswall, layoutMain, loadingView, textHeaderPasswall,
          textSubtitlePasswall, textTitleEventPrivate, toolbar);
    }
    // Converts the failed id to its full resource name so the message says which view is gone; a
    // missing toolbar, for example, yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
