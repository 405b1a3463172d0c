/*
 * Holds typed references to one notification row's date, title and notification text views plus
 * its container. inflate creates the row layout and passes it to bind, which resolves the three
 * text views by ID and throws on the first that is missing.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class NotificationListRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView date;

  public final ConstraintLayout fileContainer;

  public final TextView notification;

  public final TextView title;

  private NotificationListRowBinding(ConstraintLayout rootView, TextView date,
      ConstraintLayout fileContainer, TextView notification,
      TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.fileContainer = fileContainer;
    this.notification = notification;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NotificationListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NotificationListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NotificationListRowBinding bind(View rootView) {
    int id;
    // Lookups run date, notification, title; the first null ends the block with id still naming
    // that view.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // fileContainer is the root view itself, cast rather than looked up, so it never triggers
      // the missing-ID path and is the same object getRoot returns; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout fileContainer = (ConstraintLayout) rootView;

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationListRowBinding((ConstraintLayout) rootView, date,
          fileContainer, notification, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
