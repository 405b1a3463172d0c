/*
 * Binds the session_details_type_row layout, a title and value pair of text views inside a
 * ConstraintLayout root that is also exposed as containerItem. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by id and either returns a complete
 * binding or throws a NullPointerException carrying the resource name of the first id it could not
 * find.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class SessionDetailsTypeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  private SessionDetailsTypeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerItem, @NonNull TextView textTitle,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionDetailsTypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionDetailsTypeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent contributes only layout params. If
    // attachToParent is true, it is added by addView below, which throws when parent is null.
    View root = inflater.inflate(R.layout.session_details_type_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionDetailsTypeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in the order text_title, then text_value. The id left set when a break exits the
    // block decides which name appears in the exception message.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout containerItem = (ConstraintLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new SessionDetailsTypeRowBinding((ConstraintLayout) rootView, containerItem,
          textTitle, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
