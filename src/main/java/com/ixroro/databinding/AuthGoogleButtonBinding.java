/*
 * Binds the two child views of the Google sign-in button layout, an icon and a label, into final
 * fields so callers can skip repeated lookups. inflate adds the layout's content directly into a
 * required parent and then binds against that parent, so the binding's root is the parent itself.
 * bind alone works on any view that already holds both children. A failed lookup ends bind with an
 * exception naming the missing ID rather than returning a partial binding.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class AuthGoogleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageGoogleAuthIcon;

  @NonNull
  public final TextView textGoogleAuth;

  private AuthGoogleButtonBinding(@NonNull View rootView, @NonNull ImageView imageGoogleAuthIcon,
      @NonNull TextView textGoogleAuth) {
    this.rootView = rootView;
    this.imageGoogleAuthIcon = imageGoogleAuthIcon;
    this.textGoogleAuth = textGoogleAuth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthGoogleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated into the parent and the parent then
    // becomes the root, so there is no form without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.auth_google_button, parent);
    return bind(parent);
  }

  @NonNull
  public static AuthGoogleButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that was not found.
    int id;
    missingId:
    {
      id = R.id.image_google_auth_icon;
      ImageView imageGoogleAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGoogleAuthIcon == null) {
        break missingId;
      }

      id = R.id.text_google_auth;
      TextView textGoogleAuth = ViewBindings.findChildViewById(rootView, id);
      if (textGoogleAuth == null) {
        break missingId;
      }

      return new AuthGoogleButtonBinding(rootView, imageGoogleAuthIcon, textGoogleAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
