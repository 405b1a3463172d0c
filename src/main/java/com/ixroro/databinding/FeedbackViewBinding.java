/*
 * Exposes the three icon views, message field and title of the feedback_view layout as typed
 * fields. inflate adds the layout into a required parent and binds against that parent, so the
 * parent becomes the root. bind does its lookups in a fixed order and throws with the first
 * missing id's resource name, leaving no partially built binding.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

public final class FeedbackViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; this class never creates it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconFeedbackNeutral;

  @NonNull
  public final ImageView iconFeedbackNo;

  @NonNull
  public final ImageView iconFeedbackYes;

  @NonNull
  public final EditText inputFeedbackMessage;

  @NonNull
  public final TextView textFeedbackTitle;

  private FeedbackViewBinding(@NonNull View rootView, @NonNull ImageView iconFeedbackNeutral,
      @NonNull ImageView iconFeedbackNo, @NonNull ImageView iconFeedbackYes,
      @NonNull EditText inputFeedbackMessage, @NonNull TextView textFeedbackTitle) {
    this.rootView = rootView;
    this.iconFeedbackNeutral = iconFeedbackNeutral;
    this.iconFeedbackNo = iconFeedbackNo;
    this.iconFeedbackYes = iconFeedbackYes;
    this.inputFeedbackMessage = inputFeedbackMessage;
    this.textFeedbackTitle = textFeedbackTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit null check exists because the annotation is not checked at runtime; since the
   * two-argument inflate attaches to parent, calling this twice on the same parent leaves two
   * copies of the views under it.
   */
  @NonNull
  public static FeedbackViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feedback_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If icon_feedback_no is absent, id still holds that value when the break fires, so the
    // message names it even though icon_feedback_neutral was found first.
    missingId: {
      id = R.id.icon_feedback_neutral;
      ImageView iconFeedbackNeutral = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedbackNeutral == null) {
        break missingId;
      }

      id = R.id.icon_feedback_no;
      ImageView iconFeedbackNo = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedbackNo == null) {
        break missingId;
      }

      id = R.id.icon_feedback_yes;
      ImageView iconFeedbackYes = ViewBindings.findChildViewById(rootView, id);
      if (iconFeedbackYes == null) {
        break missingId;
      }

      id = R.id.input_feedback_message;
      EditText inputFeedbackMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.text_feedback_title;
      TextView textFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackTitle == null) {
        break missingId;
      }

      // The given rootView is stored as is, with no cast, so any View is accepted as long as all
      // five children are found.
      return new FeedbackViewBinding(rootView, iconFeedbackNeutral, iconFeedbackNo, iconFeedbackYes,
          inputFeedbackMessage, textFeedbackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
