/*
 * Holds typed references to the eight views of the reset_password_activity layout that callers
 * use: header, email input and its container, submit button, support link, backdrop, error bar and
 * loading view. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each id in a fixed order and stores the views in final fields. If any id has no matching view
 * under the root, bind throws instead of returning a partial binding, so every public field of a
 * constructed binding is non-null.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class ResetPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView buttonSupportLink;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textHeader;

  /**
   * Private, so the only way to get an instance is through bind, and only after all eight lookups
   * have succeeded.
   */
  private ResetPasswordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backdrop, @NonNull Button buttonSubmit,
      @NonNull TextView buttonSupportLink, @NonNull TextInputLayout emailContainer,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull TextInputEditText inputEmail,
      @NonNull LoadingView loadingView, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.buttonSubmit = buttonSubmit;
    this.buttonSupportLink = buttonSupportLink;
    this.emailContainer = emailContainer;
    this.errorMessageBar = errorMessageBar;
    this.inputEmail = inputEmail;
    this.loadingView = loadingView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout params on the layout's root are not resolved against any container, and
   * the returned tree is left detached.
   */
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the root passed to bind is the
    // inflated view and not the parent. Passing parent still lets its layout params type be
    // applied to the root. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.reset_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backdrop;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException rather than breaking out.
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.button_support_link;
      TextView buttonSupportLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupportLink == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; binding any other view
      // throws ClassCastException here, after all lookups have passed.
      return new ResetPasswordActivityBinding((ConstraintLayout) rootView, backdrop, buttonSubmit,
          buttonSupportLink, emailContainer, errorMessageBar, inputEmail, loadingView, textHeader);
    }
    // This gives a name of the form "package:type/entry", for example "com.ixroro:id/backdrop".
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, not the bare integer id, goes into the message, so the failing id is
    // readable in a crash report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
