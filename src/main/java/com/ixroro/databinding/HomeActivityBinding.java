/*
 * Binds the home_activity layout, a ConstraintLayout holding a content container and a bottom
 * navigation bar. inflate creates the tree and passes it to bind, which finds both children by id
 * and throws, naming the missing one, if either is absent.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixroro.R;
import com.ixroro.view.FrameLayoutWithInsets;

public final class HomeActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayoutWithInsets containerContent;

  @NonNull
  public final AHBottomNavigation navigationBottom;

  private HomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayoutWithInsets containerContent,
      @NonNull AHBottomNavigation navigationBottom) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.navigationBottom = navigationBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView; otherwise parent only shapes the
   * root's layout params during inflation.
   */
  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Looked up first, so if both children are missing the error names container_content.
      id = R.id.container_content;
      FrameLayoutWithInsets containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      AHBottomNavigation navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a wrong root type is detected last.
      return new HomeActivityBinding((ConstraintLayout) rootView, containerContent,
          navigationBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
