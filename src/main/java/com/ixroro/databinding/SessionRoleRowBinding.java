/*
 * Wraps the session_role_row layout, a ConstraintLayout holding a RecyclerView and a header
 * TextView, so callers get typed references to both children. The inflate overloads build the view
 * tree and hand it to bind, which looks up both children once.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class SessionRoleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listRoles;

  @NonNull
  public final TextView textHeaderRole;

  private SessionRoleRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listRoles, @NonNull TextView textHeaderRole) {
    this.rootView = rootView;
    this.listRoles = listRoles;
    this.textHeaderRole = textHeaderRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionRoleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionRoleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies the parent's layout params; the view is then added
    // manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.session_role_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionRoleRowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing child view can be reported by name.
    int id;
    // A failed lookup breaks to the shared error path below; the return inside is reached only
    // when both views are found.
    missingId: {
      id = R.id.list_roles;
      RecyclerView listRoles = ViewBindings.findChildViewById(rootView, id);
      if (listRoles == null) {
        break missingId;
      }

      id = R.id.text_header_role;
      TextView textHeaderRole = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderRole == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SessionRoleRowBinding((ConstraintLayout) rootView, listRoles, textHeaderRole);
    }
    // id still holds the failed lookup, for example text_header_role when only the header is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
