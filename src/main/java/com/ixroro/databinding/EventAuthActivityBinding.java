/*
 * Wraps the event_auth_activity layout so callers get typed references to its inputs, button,
 * ComposeView, toolbar, loading view and message views instead of looking each one up by id.
 * Callers either use one of the two inflate overloads, which build the view tree and hand its root
 * to bind, or pass an already inflated root straight to bind. bind resolves every child once, in a
 * fixed order, and throws a NullPointerException naming the first id it cannot find, so a
 * constructed binding never holds a null field. Every field is final and points into that one view
 * tree.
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
import androidx.compose.ui.platform.ComposeView;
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

public final class EventAuthActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores this same ConstraintLayout in
   * containerEventAuth as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonInviteSignIn;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout containerEventAuth;

  @NonNull
  public final TextInputLayout containerInviteOnlyEmail;

  @NonNull
  public final TextInputLayout containerInviteOnlyPassword;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final EventSearchView eventSearchView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final LoadingView loadingView;

  /**
   * This class only locates the ComposeView and sets no content on it, so nothing appears in it
   * until a caller supplies content.
   */
  @NonNull
  public final ComposeView ssoOptionsSignIn;

  @NonNull
  public final TextView textHeaderInviteOnly;

  @NonNull
  public final TextView textInviteOnlyReset;

  @NonNull
  public final TextView textSignInError;

  @NonNull
  public final TextView textSubtitleInviteOnly;

  @NonNull
  public final TextView textTitleEventPrivate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * before calling this.
   */
  private EventAuthActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonInviteSignIn, @NonNull ConstraintLayout containerEventAuth,
      @NonNull TextInputLayout containerInviteOnlyEmail,
      @NonNull TextInputLayout containerInviteOnlyPassword,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull EventSearchView eventSearchView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputPassword,
      @NonNull ConstraintLayout layoutMain, @NonNull LoadingView loadingView,
      @NonNull ComposeView ssoOptionsSignIn, @NonNull TextView textHeaderInviteOnly,
      @NonNull TextView textInviteOnlyReset, @NonNull TextView textSignInError,
      @NonNull TextView textSubtitleInviteOnly, @NonNull TextView textTitleEventPrivate,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonInviteSignIn = buttonInviteSignIn;
    this.containerEventAuth = containerEventAuth;
    this.containerInviteOnlyEmail = containerInviteOnlyEmail;
    this.containerInviteOnlyPassword = containerInviteOnlyPassword;
    this.errorMessageBar = errorMessageBar;
    this.eventSearchView = eventSearchView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.layoutMain = layoutMain;
    this.loadingView = loadingView;
    this.ssoOptionsSignIn = ssoOptionsSignIn;
    this.textHeaderInviteOnly = textHeaderInviteOnly;
    this.textInviteOnlyReset = textInviteOnlyReset;
    this.textSignInError = textSignInError;
    this.textSubtitleInviteOnly = textSubtitleInviteOnly;
    this.textTitleEventPrivate = textTitleEventPrivate;
    this.toolbar = toolbar;
  }

  /**
   * Required by ViewBinding; hands back the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the root will be placed in a known ViewGroup.
   */
  @NonNull
  public static EventAuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate while attaching false lets the inflater build layout params that
   * suit parent without adding the root; attachment then happens explicitly through addView,
   * before bind runs. A true attachToParent with a null parent fails with a NullPointerException
   * at addView.
   */
  @NonNull
  public static EventAuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_auth_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 18 required children below rootView in declaration order and builds the binding;
   * rootView must be a ConstraintLayout or the cast after the first lookup throws
   * ClassCastException.
   */
  @NonNull
  public static EventAuthActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break from this labeled block skips the return and falls through to the exception below,
    // with id still holding the lookup that returned null.
    missingId: {
      id = R.id.button_invite_sign_in;
      Button buttonInviteSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviteSignIn == null) {
        break missingId;
      }

      // The root plays this role, so no lookup is made and the outer ConstraintLayout's own id is
      // never checked.
      ConstraintLayout containerEventAuth = (ConstraintLayout) rootView;

      id = R.id.container_invite_only_email;
      TextInputLayout containerInviteOnlyEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerInviteOnlyEmail == null) {
        break missingId;
      }

      id = R.id.container_invite_only_password;
      TextInputLayout containerInviteOnlyPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerInviteOnlyPassword == null) {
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
      // Guidelines are looked up like any other child, so removing one from the layout makes bind
      // throw even though it draws nothing.
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      TextInputEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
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

      id = R.id.sso_options_sign_in;
      ComposeView ssoOptionsSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionsSignIn == null) {
        break missingId;
      }

      id = R.id.text_header_invite_only;
      TextView textHeaderInviteOnly = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderInviteOnly == null) {
        break missingId;
      }

      id = R.id.text_invite_only_reset;
      TextView textInviteOnlyReset = ViewBindings.findChildViewById(rootView, id);
      if (textInviteOnlyReset == null) {
        break missingId;
      }

      id = R.id.text_sign_in_error;
      TextView textSignInError = ViewBindings.findChildViewById(rootView, id);
      if (textSignInError == null) {
        break missingId;
      }

      id = R.id.text_subtitle_invite_only;
      TextView textSubtitleInviteOnly = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitleInviteOnly == null) {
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

      // Reached only when all 18 lookups returned non-null; argument order must match the
      // constructor's, since many parameters share a type and a swapped pair would still compile.
      return new EventAuthActivityBinding((ConstraintLayout) rootView, buttonInviteSignIn,
          containerEventAuth, containerInviteOnlyEmail, containerInviteOnlyPassword,
          errorMessageBar, eventSearchView, guidelineEnd, guidelineStart, inputEmail, inputPassword,
          layoutMain, loadingView, ssoOptionsSignIn, textHeaderInviteOnly, textInviteOnlyReset,
          textSignInError, textSubtitleInviteOnly, textTitleEventPrivate, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // input_email is absent after the first seven lookups succeed, the message ends with
    // id/input_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates to whoever inflated or bound the layout; it means the layout and
    // this class disagree about which views exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
