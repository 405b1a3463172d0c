/*
 * Binds the loading layout's progress bar into a typed holder, either by inflating that layout
 * straight into a given parent or by looking the bar up under an existing view; the parent itself
 * serves as the root.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class LoadingViewBinding implements ViewBinding {
  private final View rootView;

  public final ProgressBar progress;

  private LoadingViewBinding(View rootView, ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LoadingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, so bind searches the
    // parent and getRoot returns it.
    inflater.inflate(R.layout.loading_view, parent);
    return bind(parent);
  }

  public static LoadingViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LoadingViewBinding((View) rootView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
