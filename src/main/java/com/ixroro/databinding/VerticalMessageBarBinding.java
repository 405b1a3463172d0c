/*
 * Binds the message bar's action button, icon and message text, inflating the layout straight into
 * a required parent that then acts as the root. bind finds each child under that root and throws,
 * naming the ID, when any one is absent.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class VerticalMessageBarBinding implements ViewBinding {
  private final View rootView;

  public final TextView buttonAction;

  public final ImageView imageMessageIcon;

  public final TextView textMessage;

  private VerticalMessageBarBinding(View rootView, TextView buttonAction,
      ImageView imageMessageIcon, TextView textMessage) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageMessageIcon = imageMessageIcon;
    this.textMessage = textMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static VerticalMessageBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Parent is required because the layout is attached to it and used as the binding's root; a
    // null parent fails fast with this named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vertical_message_bar, parent);
    return bind(parent);
  }

  public static VerticalMessageBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_action;
      TextView buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.image_message_icon;
      ImageView imageMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMessageIcon == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // All three lookups succeeded here; rootView is stored as given, so getRoot returns the
      // parent passed to inflate or the view passed to bind.
      return new VerticalMessageBarBinding((View) rootView, buttonAction, imageMessageIcon,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
