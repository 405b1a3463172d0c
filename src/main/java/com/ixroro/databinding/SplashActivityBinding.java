/*
 * Holds typed references to the backdrop, error bar and loading view of the splash_activity
 * layout. inflate builds the layout unattached and hands its root to bind. bind looks up the three
 * ids in order and stops at the first one with no matching view under the root. A constructed
 * binding therefore always has all three fields set, and its root must be a ConstraintLayout.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final LoadingView loadingView;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backdrop,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.errorMessageBar = errorMessageBar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the tree stays detached and the root's layout params
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still applies the parent's layout params type,
    // while leaving the attach step to the explicit addView below.
    View root = inflater.inflate(R.layout.splash_activity, parent, false);
    // parent must be non-null when attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // All three views were found, but the cast still throws ClassCastException if the bound root
      // is not a ConstraintLayout.
      return new SplashActivityBinding((ConstraintLayout) rootView, backdrop, errorMessageBar,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This path is reached only through a break, so id holds the first of the three ids whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
