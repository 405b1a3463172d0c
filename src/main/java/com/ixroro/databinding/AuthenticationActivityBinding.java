/*
 * Holds typed references to thirty-four views of the authentication screen layout: sign-in and
 * sign-up inputs with their text-input containers, buttons and text links, three constraint
 * groups, three Compose hosts, a loading view and an error bar. Callers either inflate the layout,
 * which builds a detached root and optionally adds it to a parent, or call bind on a root they
 * already have. bind looks up each ID in a fixed order and, on the first miss, throws with that
 * view's resource name. A binding object therefore exists only when all thirty-four views were
 * found.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class AuthenticationActivityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than View because bind casts the root it receives. getRoot
   * returns this narrower type so callers can use ConstraintLayout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChangeEvents;

  @NonNull
  public final TextView buttonChangeEventsSignIn;

  @NonNull
  public final TextView buttonChangeEventsSignUp;

  @NonNull
  public final TextView buttonForgotPassword;

  @NonNull
  public final TextView buttonReturnToSignIn;

  @NonNull
  public final TextView buttonReturnToSignUp;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Button buttonSignInAction;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final Button buttonSignUpAction;

  @NonNull
  public final TextView buttonSupportLink;

  @NonNull
  public final TextView buttonSupportSignIn;

  @NonNull
  public final TextView buttonSupportSignUp;

  @NonNull
  public final TextView buttonTermsOfService;

  /**
   * A ConstraintLayout found among the descendants of the root, so it is a separate view from
   * rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout containerAuth;

  @NonNull
  public final TextInputLayout containerSignInEmail;

  @NonNull
  public final TextInputLayout containerSignInPassword;

  @NonNull
  public final TextInputLayout containerSignUpEmail;

  @NonNull
  public final TextInputLayout containerSignUpName;

  @NonNull
  public final TextInputLayout containerSignUpPassword;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  /**
   * Group is itself a View, which is why the same child lookup in bind finds it. Which views it
   * covers is set in the layout, not here.
   */
  @NonNull
  public final Group groupBase;

  @NonNull
  public final Group groupSignIn;

  @NonNull
  public final Group groupSignUp;

  /**
   * Like the two sso options fields, this only holds a ComposeView host; the binding sets no
   * content on it.
   */
  @NonNull
  public final ComposeView imageBackdrop;

  @NonNull
  public final TextInputEditText inputSignInEmail;

  @NonNull
  public final TextInputEditText inputSignInPassword;

  @NonNull
  public final TextInputEditText inputSignUpEmail;

  @NonNull
  public final TextInputEditText inputSignUpName;

  @NonNull
  public final TextInputEditText inputSignUpPassword;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ComposeView ssoOptionsSignIn;

  @NonNull
  public final ComposeView ssoOptionsSignUp;

  @NonNull
  public final TextView textHeader;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null. The parameter order must match the call at the end of bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private AuthenticationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChangeEvents, @NonNull TextView buttonChangeEventsSignIn,
      @NonNull TextView buttonChangeEventsSignUp, @NonNull TextView buttonForgotPassword,
      @NonNull TextView buttonReturnToSignIn, @NonNull TextView buttonReturnToSignUp,
      @NonNull Button buttonSignIn, @NonNull Button buttonSignInAction,
      @NonNull Button buttonSignUp, @NonNull Button buttonSignUpAction,
      @NonNull TextView buttonSupportLink, @NonNull TextView buttonSupportSignIn,
      @NonNull TextView buttonSupportSignUp, @NonNull TextView buttonTermsOfService,
      @NonNull ConstraintLayout containerAuth, @NonNull TextInputLayout containerSignInEmail,
      @NonNull TextInputLayout containerSignInPassword,
      @NonNull TextInputLayout containerSignUpEmail, @NonNull TextInputLayout containerSignUpName,
      @NonNull TextInputLayout containerSignUpPassword, @NonNull VerticalMessageBar errorMessageBar,
      @NonNull Group groupBase, @NonNull Group groupSignIn, @NonNull Group groupSignUp,
      @NonNull ComposeView imageBackdrop, @NonNull TextInputEditText inputSignInEmail,
      @NonNull TextInputEditText inputSignInPassword, @NonNull TextInputEditText inputSignUpEmail,
      @NonNull TextInputEditText inputSignUpName, @NonNull TextInputEditText inputSignUpPassword,
      @NonNull LoadingView loadingView, @NonNull ComposeView ssoOptionsSignIn,
      @NonNull ComposeView ssoOptionsSignUp, @NonNull TextView textHeader) {
    // Only assigns fields; no view is touched, so building the binding has no side effects on the
    // hierarchy.
    this.rootView = rootView;
    this.buttonChangeEvents = buttonChangeEvents;
    this.buttonChangeEventsSignIn = buttonChangeEventsSignIn;
    this.buttonChangeEventsSignUp = buttonChangeEventsSignUp;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonReturnToSignIn = buttonReturnToSignIn;
    this.buttonReturnToSignUp = buttonReturnToSignUp;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignInAction = buttonSignInAction;
    this.buttonSignUp = buttonSignUp;
    this.buttonSignUpAction = buttonSignUpAction;
    this.buttonSupportLink = buttonSupportLink;
    this.buttonSupportSignIn = buttonSupportSignIn;
    this.buttonSupportSignUp = buttonSupportSignUp;
    this.buttonTermsOfService = buttonTermsOfService;
    this.containerAuth = containerAuth;
    this.containerSignInEmail = containerSignInEmail;
    this.containerSignInPassword = containerSignInPassword;
    this.containerSignUpEmail = containerSignUpEmail;
    this.containerSignUpName = containerSignUpName;
    this.containerSignUpPassword = containerSignUpPassword;
    this.errorMessageBar = errorMessageBar;
    this.groupBase = groupBase;
    this.groupSignIn = groupSignIn;
    this.groupSignUp = groupSignUp;
    this.imageBackdrop = imageBackdrop;
    this.inputSignInEmail = inputSignInEmail;
    this.inputSignInPassword = inputSignInPassword;
    this.inputSignUpEmail = inputSignUpEmail;
    this.inputSignUpName = inputSignUpName;
    this.inputSignUpPassword = inputSignUpPassword;
    this.loadingView = loadingView;
    this.ssoOptionsSignIn = ssoOptionsSignIn;
    this.ssoOptionsSignUp = ssoOptionsSignUp;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root given to bind, which after inflate with attachToParent true is already
    // a child of that parent.
    return rootView;
  }

  @NonNull
  public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that is neither given a parent nor attached, so the caller still has to
    // place the returned root, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthenticationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the new layout root
    // instead of the parent. When a parent is given, it still supplies layout parameters for that
    // root. The root is then added by hand and passed to bind.
    View root = inflater.inflate(R.layout.authentication_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. A null parent fails here
      // with a NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root view, whether inflated here or obtained elsewhere. Each lookup searches
   * below rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static AuthenticationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that was not found.
    int id;
    missingId:
    {
      // Lookups run in field order, and each one overwrites id before searching, so after a break
      // id still names the view that failed. For example, if button_change_events is found but
      // button_change_events_sign_in is not, the block exits at the second check with id set to
      // the sign-in ID, and that name is reported.
      id = R.id.button_change_events;
      // The result type is inferred from the assignment. A view with this ID but of another class
      // fails with a ClassCastException here rather than returning null.
      Button buttonChangeEvents = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeEvents == null) {
        break missingId;
      }

      id = R.id.button_change_events_sign_in;
      TextView buttonChangeEventsSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeEventsSignIn == null) {
        break missingId;
      }

      id = R.id.button_change_events_sign_up;
      TextView buttonChangeEventsSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeEventsSignUp == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      TextView buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_return_to_sign_in;
      TextView buttonReturnToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToSignIn == null) {
        break missingId;
      }

      id = R.id.button_return_to_sign_up;
      TextView buttonReturnToSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonReturnToSignUp == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_in_action;
      Button buttonSignInAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInAction == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.button_sign_up_action;
      Button buttonSignUpAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUpAction == null) {
        break missingId;
      }

      id = R.id.button_support_link;
      TextView buttonSupportLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportLink == null) {
        break missingId;
      }

      id = R.id.button_support_sign_in;
      TextView buttonSupportSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportSignIn == null) {
        break missingId;
      }

      id = R.id.button_support_sign_up;
      TextView buttonSupportSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportSignUp == null) {
        break missingId;
      }

      id = R.id.button_terms_of_service;
      TextView buttonTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (buttonTermsOfService == null) {
        break missingId;
      }

      id = R.id.container_auth;
      ConstraintLayout containerAuth = ViewBindings.findChildViewById(rootView, id);
      if (containerAuth == null) {
        break missingId;
      }

      id = R.id.container_sign_in_email;
      TextInputLayout containerSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerSignInEmail == null) {
        break missingId;
      }

      id = R.id.container_sign_in_password;
      TextInputLayout containerSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerSignInPassword == null) {
        break missingId;
      }

      id = R.id.container_sign_up_email;
      TextInputLayout containerSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerSignUpEmail == null) {
        break missingId;
      }

      id = R.id.container_sign_up_name;
      TextInputLayout containerSignUpName = ViewBindings.findChildViewById(rootView, id);
      if (containerSignUpName == null) {
        break missingId;
      }

      id = R.id.container_sign_up_password;
      TextInputLayout containerSignUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (containerSignUpPassword == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      // VerticalMessageBar, like LoadingView below, is one of the app's own view classes. The
      // layout must use exactly that class, or a subclass, for this ID.
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.group_base;
      Group groupBase = ViewBindings.findChildViewById(rootView, id);
      if (groupBase == null) {
        break missingId;
      }

      id = R.id.group_sign_in;
      Group groupSignIn = ViewBindings.findChildViewById(rootView, id);
      if (groupSignIn == null) {
        break missingId;
      }

      id = R.id.group_sign_up;
      Group groupSignUp = ViewBindings.findChildViewById(rootView, id);
      if (groupSignUp == null) {
        break missingId;
      }

      id = R.id.image_backdrop;
      ComposeView imageBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (imageBackdrop == null) {
        break missingId;
      }

      id = R.id.input_sign_in_email;
      TextInputEditText inputSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputSignInEmail == null) {
        break missingId;
      }

      id = R.id.input_sign_in_password;
      TextInputEditText inputSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputSignInPassword == null) {
        break missingId;
      }

      id = R.id.input_sign_up_email;
      TextInputEditText inputSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputSignUpEmail == null) {
        break missingId;
      }

      id = R.id.input_sign_up_name;
      TextInputEditText inputSignUpName = ViewBindings.findChildViewById(rootView, id);
      if (inputSignUpName == null) {
        break missingId;
      }

      id = R.id.input_sign_up_password;
      TextInputEditText inputSignUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputSignUpPassword == null) {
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

      id = R.id.sso_options_sign_up;
      ComposeView ssoOptionsSignUp = ViewBindings.findChildViewById(rootView, id);
      if (ssoOptionsSignUp == null) {
        break missingId;
      }

      // Last lookup. Passing this check means all thirty-four views were found and the block ends
      // in a return, so the code after the block runs only after a break.
      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child is found. A root of another
      // type that contains all the IDs still fails, with a ClassCastException rather than the
      // missing-ID message.
      return new AuthenticationActivityBinding((ConstraintLayout) rootView, buttonChangeEvents,
          buttonChangeEventsSignIn, buttonChangeEventsSignUp, buttonForgotPassword,
          buttonReturnToSignIn, buttonReturnToSignUp, buttonSignIn, buttonSignInAction, buttonSignUp,
          buttonSignUpAction, buttonSupportLink, buttonSupportSignIn, buttonSupportSignUp,
          buttonTermsOfService, containerAuth, containerSignInEmail, containerSignInPassword,
          containerSignUpEmail, containerSignUpName, containerSignUpPassword, errorMessageBar,
          groupBase, groupSignIn, groupSignUp, imageBackdrop, inputSignInEmail, inputSignInPassword,
          inputSignUpEmail, inputSignUpName, inputSignUpPassword, loadingView, ssoOptionsSignIn,
          ssoOptionsSignUp, textHeader);
    }
    // Turns the numeric ID into its full resource name for the message, resolved through the root
    // view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure always surfaces as a NullPointerException at bind time, which keeps the @NonNull
    // contract on every field instead of leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
