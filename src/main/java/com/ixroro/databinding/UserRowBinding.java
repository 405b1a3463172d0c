/*
 * Gives typed access to the user_row layout: a video stream button, a UserAvatarView, five text
 * views, and the ConstraintLayout root, which is exposed again as userContainer. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up all seven children by id
 * in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * returned binding therefore always has every field set.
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

import com.google.android.material.button.MaterialButton;
import com.ixroro.R;
import com.ixroro.view.UserAvatarView;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonVideoStream;

  @NonNull
  public final UserAvatarView imageAvatar;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textBooth;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUrl;

  @NonNull
  public final ConstraintLayout userContainer;

  private UserRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonVideoStream, @NonNull UserAvatarView imageAvatar,
      @NonNull TextView textAddress, @NonNull TextView textBooth, @NonNull TextView textDetails,
      @NonNull TextView textName, @NonNull TextView textUrl,
      @NonNull ConstraintLayout userContainer) {
    this.rootView = rootView;
    this.buttonVideoStream = buttonVideoStream;
    this.imageAvatar = imageAvatar;
    this.textAddress = textAddress;
    this.textBooth = textBooth;
    this.textDetails = textDetails;
    this.textName = textName;
    this.textUrl = textUrl;
    this.userContainer = userContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached, so the parent only shapes the layout params.
    // Attaching is left to the explicit addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores the id it is about to search for before calling findChildViewById. When a
    // lookup returns null, the break leaves that id behind for the error message. For example, if
    // button_video_stream and image_avatar are present but text_address is not, the exception
    // reads "Missing required view with ID: " followed by the resource name of text_address. The
    // later ids are never checked in that case.
    missingId: {
      id = R.id.button_video_stream;
      MaterialButton buttonVideoStream = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoStream == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      UserAvatarView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_booth;
      TextView textBooth = ViewBindings.findChildViewById(rootView, id);
      if (textBooth == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_url;
      TextView textUrl = ViewBindings.findChildViewById(rootView, id);
      if (textUrl == null) {
        break missingId;
      }

      // Unlike the other row bindings, the root is cast only after all seven lookups succeed. A
      // root of the wrong type therefore surfaces as a ClassCastException only when every child
      // exists.
      ConstraintLayout userContainer = (ConstraintLayout) rootView;

      // The same cast root is passed twice, so getRoot() and userContainer return the same view.
      return new UserRowBinding((ConstraintLayout) rootView, buttonVideoStream, imageAvatar,
          textAddress, textBooth, textDetails, textName, textUrl, userContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
