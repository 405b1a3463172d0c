/*
 * Binds the user list screen's layout, whose root is a ConstraintLayout, to typed fields for its
 * child views. Both inflate overloads create the layout without attaching it during inflation, add
 * it to the parent only on request, and then pass the new root to bind. bind can also be used on a
 * root that is already inflated. It looks up each required child in a fixed order and throws
 * NullPointerException naming the first ID it cannot find.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;
import com.ixroro.view.search.SearchBar;

public final class UserListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerUserList;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  @NonNull
  public final RecyclerView listUserType;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView textEmptyResults;

  @NonNull
  public final Toolbar toolbar;

  private UserListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerUserList, @NonNull VerticalMessageBar errorMessageBar,
      @NonNull RecyclerView listUserType, @NonNull LoadingView loadingView,
      @NonNull SearchBar searchBar, @NonNull TextView textEmptyResults,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerUserList = containerUserList;
    this.errorMessageBar = errorMessageBar;
    this.listUserType = listUserType;
    this.loadingView = loadingView;
    this.searchBar = searchBar;
    this.textEmptyResults = textEmptyResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving attachment to the explicit addView below, so root is the layout root and never
    // parent itself.
    View root = inflater.inflate(R.layout.user_list_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    missingId: {
      // The root is cast instead of looked up, so a view that is not a ConstraintLayout causes
      // ClassCastException before any ID is checked.
      ConstraintLayout containerUserList = (ConstraintLayout) rootView;

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      id = R.id.list_user_type;
      RecyclerView listUserType = ViewBindings.findChildViewById(rootView, id);
      if (listUserType == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_empty_results;
      TextView textEmptyResults = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new UserListActivityBinding((ConstraintLayout) rootView, containerUserList,
          errorMessageBar, listUserType, loadingView, searchBar, textEmptyResults, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
