/*
 * Gives typed access to one event row: a MaterialCardView root holding a ComposeView for the logo
 * and two TextViews for the dates and name. Both inflate overloads load the row and pass its root
 * to bind. bind finds the three children and builds the instance through the private constructor.
 * bind alone can wrap a row that has already been inflated, without inflating again.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixroro.R;

public final class EventDiscoveryRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A ComposeView hosts Compose content inside this view tree. The binding only holds the
   * reference; setting its content is left to the caller.
   */
  @NonNull
  public final ComposeView imageEventLogo;

  @NonNull
  public final TextView textEventDates;

  @NonNull
  public final TextView textEventName;

  private EventDiscoveryRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ComposeView imageEventLogo, @NonNull TextView textEventDates,
      @NonNull TextView textEventName) {
    this.rootView = rootView;
    this.imageEventLogo = imageEventLogo;
    this.textEventDates = textEventDates;
    this.textEventName = textEventName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventDiscoveryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventDiscoveryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, the row is added below,
    // and that needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.event_discovery_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventDiscoveryRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    // Lookups follow field order. If image_event_logo and text_event_name are both missing, the
    // message names image_event_logo, since the search stops at the first miss.
    missingId: {
      id = R.id.image_event_logo;
      ComposeView imageEventLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageEventLogo == null) {
        break missingId;
      }

      id = R.id.text_event_dates;
      TextView textEventDates = ViewBindings.findChildViewById(rootView, id);
      if (textEventDates == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      // The row's root must be a MaterialCardView; any other root throws ClassCastException after
      // all three children are found.
      return new EventDiscoveryRowBinding((MaterialCardView) rootView, imageEventLogo,
          textEventDates, textEventName);
    }
    // id still holds the first missing id. getResourceName turns it into a package:id/name string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
