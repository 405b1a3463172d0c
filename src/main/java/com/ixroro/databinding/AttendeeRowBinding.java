/*
 * Holds typed references to the views of the attendee_row layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up each required child by id and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. The root view also serves as attendeeContainer, so both
 * fields refer to the same ConstraintLayout.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class AttendeeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout attendeeContainer;

  @NonNull
  public final ComposeView imageAvatar;

  @NonNull
  public final TextView textInitials;

  private AttendeeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout attendeeContainer, @NonNull ComposeView imageAvatar,
      @NonNull TextView textInitials) {
    this.rootView = rootView;
    this.attendeeContainer = attendeeContainer;
    this.imageAvatar = imageAvatar;
    this.textInitials = textInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // Attaching happens through the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.attendee_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is set before each search, so it always names the view being looked up. For example, if
    // image_avatar is found but text_initials is not, the exception message names text_initials.
    missingId: {
      // The root is cast directly, so a root that is not a ConstraintLayout fails here with a
      // ClassCastException before any child is looked up.
      ConstraintLayout attendeeContainer = (ConstraintLayout) rootView;

      id = R.id.image_avatar;
      ComposeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_initials;
      TextView textInitials = ViewBindings.findChildViewById(rootView, id);
      if (textInitials == null) {
        break missingId;
      }

      return new AttendeeRowBinding((ConstraintLayout) rootView, attendeeContainer, imageAvatar,
          textInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
