/*
 * Binds the search_bar layout, exposing its clear icon and search text field. Unlike an activity
 * layout, it has no root of its own in the binding. inflate adds the layout's contents directly
 * into a required parent and then binds that parent, so getRoot returns the caller's container.
 * bind fails with NullPointerException naming the first of the two ids it cannot find.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconClear;

  @NonNull
  public final EditText inputSearchBar;

  private SearchBarBinding(@NonNull View rootView, @NonNull ImageView iconClear,
      @NonNull EditText inputSearchBar) {
    this.rootView = rootView;
    this.iconClear = iconClear;
    this.inputSearchBar = inputSearchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop Java callers from passing null, so this check fails early with
    // the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is not
    // needed because the lookups run on parent.
    inflater.inflate(R.layout.search_bar, parent);
    // Lookups run over all of parent's children. If parent already holds a view with one of these
    // ids, for example after a second inflate call, the first match in child order is bound.
    return bind(parent);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_clear;
      ImageView iconClear = ViewBindings.findChildViewById(rootView, id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.input_search_bar;
      EditText inputSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchBar == null) {
        break missingId;
      }

      // No cast is applied, so any View, including the caller's container, is accepted as the
      // root.
      return new SearchBarBinding(rootView, iconClear, inputSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
