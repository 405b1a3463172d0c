/*
 * Binds a layout whose views are inflated straight into a parent supplied by the caller, so the
 * parent itself is the root. inflate adds the layout to parent and then calls bind on parent. bind
 * finds the event list, subtitle and title, and stores parent as a plain View with no cast. There
 * is no overload without a parent.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class EventDiscoveryListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listEvents;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private EventDiscoveryListViewBinding(@NonNull View rootView,
      @NonNull RecyclerView listEvents, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.listEvents = listEvents;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDiscoveryListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root in this two-argument inflate call attaches the inflated views to parent, so
    // no attach flag or addView call is needed.
    inflater.inflate(R.layout.event_discovery_list_view, parent);
    // bind searches parent, so it finds the new views together with any children parent already
    // held.
    return bind(parent);
  }

  @NonNull
  public static EventDiscoveryListViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.list_events;
      RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
      if (listEvents == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View passes here. A view that is not a ViewGroup
      // has no children, so its first lookup returns null.
      return new EventDiscoveryListViewBinding(rootView, listEvents, textSubtitle, textTitle);
    }
    // The error names only the first id not found, searched in the order list_events,
    // text_subtitle, text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
