/*
 * Wraps the session_details_file_row layout and exposes its file icon, its file name text and its
 * root container as fields. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the children in declaration order and throws a NullPointerException naming the first
 * missing id, so a partly built binding is never returned. containerFile is the root itself rather
 * than a separate child.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class SessionDetailsFileRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerFile;

  @NonNull
  public final ImageView iconFile;

  @NonNull
  public final TextView textFileName;

  private SessionDetailsFileRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerFile, @NonNull ImageView iconFile,
      @NonNull TextView textFileName) {
    this.rootView = rootView;
    this.containerFile = containerFile;
    this.iconFile = iconFile;
    this.textFileName = textFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionDetailsFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionDetailsFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent is used only to compute layout params.
    // When attachToParent is true, the addView below performs the attach instead, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.session_details_file_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionDetailsFileRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // icon_file is checked before text_file_name. If both are missing, the exception names
    // icon_file, because the first break leaves the block with that id still set.
    missingId: {
      // Casting the root before any lookup means a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout containerFile = (ConstraintLayout) rootView;

      id = R.id.icon_file;
      ImageView iconFile = ViewBindings.findChildViewById(rootView, id);
      if (iconFile == null) {
        break missingId;
      }

      id = R.id.text_file_name;
      TextView textFileName = ViewBindings.findChildViewById(rootView, id);
      if (textFileName == null) {
        break missingId;
      }

      return new SessionDetailsFileRowBinding((ConstraintLayout) rootView, containerFile, iconFile,
          textFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
