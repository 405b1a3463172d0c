/*
 * Gives typed access to the avatar picker dialog's views: a LinearLayout root and three TextView
 * buttons for deleting, picking and taking a photo. Both inflate overloads load the layout and
 * pass the new root to bind. bind finds each child by id and only then calls the private
 * constructor, so an instance never has an unset field. bind can also wrap a view tree that was
 * inflated elsewhere.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class AvatarPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDeletePhoto;

  @NonNull
  public final TextView buttonSelectPhoto;

  @NonNull
  public final TextView buttonTakePhoto;

  private AvatarPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDeletePhoto, @NonNull TextView buttonSelectPhoto,
      @NonNull TextView buttonTakePhoto) {
    this.rootView = rootView;
    this.buttonDeletePhoto = buttonDeletePhoto;
    this.buttonSelectPhoto = buttonSelectPhoto;
    this.buttonTakePhoto = buttonTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false, so the inflater uses it only to build layout
    // params. Adding the view happens just below and only when asked, so attachToParent true needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.avatar_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarPickerDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.button_delete_photo;
      TextView buttonDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeletePhoto == null) {
        break missingId;
      }

      id = R.id.button_select_photo;
      TextView buttonSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectPhoto == null) {
        break missingId;
      }

      id = R.id.button_take_photo;
      TextView buttonTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakePhoto == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws ClassCastException
      // here, after all three lookups have passed.
      return new AvatarPickerDialogBinding((LinearLayout) rootView, buttonDeletePhoto,
          buttonSelectPhoto, buttonTakePhoto);
    }
    // Example: if button_select_photo is absent, id still holds that id and button_take_photo is
    // never searched. The message then gives the name in package:id/name form, ending in
    // id/button_select_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
