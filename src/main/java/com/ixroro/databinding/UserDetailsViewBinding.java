/*
 * Binds the views of the user details layout to typed fields, so callers don't repeat lookups.
 * inflate adds the layout's views straight into a caller-supplied parent and then runs bind on
 * that parent, so the parent itself becomes the binding root. bind looks up seven required
 * children by ID in a fixed order and stops at the first one absent, reporting it by resource
 * name.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class UserDetailsViewBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was handed to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierAvatar;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textBooth;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final TextView textInitials;

  @NonNull
  public final TextView textName;

  private UserDetailsViewBinding(@NonNull View rootView, @NonNull Barrier barrierAvatar,
      @NonNull ImageView imageAvatar, @NonNull TextView textAddress, @NonNull TextView textBooth,
      @NonNull TextView textDetails, @NonNull TextView textInitials, @NonNull TextView textName) {
    this.rootView = rootView;
    this.barrierAvatar = barrierAvatar;
    this.imageAvatar = imageAvatar;
    this.textAddress = textAddress;
    this.textBooth = textBooth;
    this.textDetails = textDetails;
    this.textInitials = textInitials;
    this.textName = textName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here before
    // inflating, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root given, this inflate overload attaches the new views to parent, so the lookups in
    // bind search parent's children.
    inflater.inflate(R.layout.user_details_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserDetailsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Each break leaves the block with id still holding the lookup that failed; only reaching the
    // return skips the error path. For example, if image_avatar is absent, barrier_avatar is
    // found, id moves to image_avatar, and that name is reported.
    missingId: {
      id = R.id.barrier_avatar;
      Barrier barrierAvatar = ViewBindings.findChildViewById(rootView, id);
      if (barrierAvatar == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_initials;
      TextView textInitials = ViewBindings.findChildViewById(rootView, id);
      if (textInitials == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new UserDetailsViewBinding(rootView, barrierAvatar, imageAvatar, textAddress,
          textBooth, textDetails, textInitials, textName);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
