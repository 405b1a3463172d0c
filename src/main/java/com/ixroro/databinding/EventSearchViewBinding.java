/*
 * Binds the three child views of the event_search_view layout to a caller-given parent, which acts
 * as the binding's root. inflate adds the layout's views into that parent and then binds against
 * it, while bind accepts any view already holding those ids and throws on the first one it cannot
 * find.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class EventSearchViewBinding implements ViewBinding {
  /**
   * Typed as plain View because after inflate it is the caller's parent, not a view this layout
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView imageEvent;

  @NonNull
  public final TextView textDates;

  @NonNull
  public final TextView textName;

  private EventSearchViewBinding(@NonNull View rootView, @NonNull ComposeView imageEvent,
      @NonNull TextView textDates, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageEvent = imageEvent;
    this.textDates = textDates;
    this.textName = textName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The annotation is not enforced at runtime, so the explicit check turns a null parent into a
   * NullPointerException with message parent before anything is inflated.
   */
  @NonNull
  public static EventSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.event_search_view, parent);
    // Binds against parent itself, so lookups search every child of parent, not only the views
    // just added.
    return bind(parent);
  }

  @NonNull
  public static EventSearchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_event;
      ComposeView imageEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageEvent == null) {
        break missingId;
      }

      id = R.id.text_dates;
      TextView textDates = ViewBindings.findChildViewById(rootView, id);
      if (textDates == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new EventSearchViewBinding(rootView, imageEvent, textDates, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
