/*
 * Gives typed access to every view of the profile editing screen, so callers need no lookups of
 * their own. The root is a ConstraintLayout. It holds a nested base container, thirteen
 * TextInputLayout containers with thirteen TextInputEditText inputs, two guidelines, an avatar
 * view with its label and arrow, a toolbar, and message and loading views. Both inflate overloads
 * end in bind. bind finds all 35 children in a fixed order and only then calls the private
 * constructor, so an instance exists only with every field set.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.UserAvatarView;
import com.ixroro.view.VerticalMessageBar;

public final class EditProfileActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, so the public
   * fields name children only.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the root by its own id, so it is a different object from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout baseContainer;

  /**
   * Fields run in alphabetical order by name, and so do the constructor parameters and the lookups
   * in bind. Adding a view means editing all three places in step.
   */
  @NonNull
  public final TextInputLayout containerAbout;

  @NonNull
  public final TextInputLayout containerCompany;

  @NonNull
  public final TextInputLayout containerEmail;

  @NonNull
  public final TextInputLayout containerFacebookProfile;

  @NonNull
  public final TextInputLayout containerInstagramProfile;

  @NonNull
  public final TextInputLayout containerLinkedinProfile;

  @NonNull
  public final TextInputLayout containerLocation;

  @NonNull
  public final TextInputLayout containerName;

  @NonNull
  public final TextInputLayout containerPosition;

  @NonNull
  public final TextInputLayout containerSnapchatProfile;

  @NonNull
  public final TextInputLayout containerTwitterProfile;

  @NonNull
  public final TextInputLayout containerVideoStream;

  @NonNull
  public final TextInputLayout containerWebsite;

  /**
   * Must exist under the id error_message_bar; bind throws if the layout drops it, like any other
   * field here.
   */
  @NonNull
  public final VerticalMessageBar errorMessageBar;

  /**
   * A guideline takes part in ConstraintLayout positioning and draws nothing. Both are still
   * required, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageAvatarArrow;

  /**
   * The thirteen inputs follow the container names one for one. bind finds each input by its own
   * id from the root, not through its container, so each container and its input can be missing
   * separately.
   */
  @NonNull
  public final TextInputEditText inputAbout;

  @NonNull
  public final TextInputEditText inputCompany;

  @NonNull
  public final TextInputEditText inputEmail;

  @NonNull
  public final TextInputEditText inputFacebookProfile;

  @NonNull
  public final TextInputEditText inputInstagramProfile;

  @NonNull
  public final TextInputEditText inputLinkedinProfile;

  @NonNull
  public final TextInputEditText inputLocation;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputPosition;

  @NonNull
  public final TextInputEditText inputSnapchatProfile;

  @NonNull
  public final TextInputEditText inputTwitterProfile;

  @NonNull
  public final TextInputEditText inputVideoStream;

  @NonNull
  public final TextInputEditText inputWebsite;

  /**
   * Typed as the app's LoadingView. The cast is implied by the assignment in bind, so a different
   * view class under loading_view fails there with ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView textLabelAvatarButton;

  @NonNull
  public final MaterialToolbar toolbarProfile;

  /**
   * Typed as the app's UserAvatarView. It is the last lookup in bind, so it is checked only after
   * all 34 other ids are found.
   */
  @NonNull
  public final UserAvatarView userAvatar;

  /**
   * Private, so bind is the only way to build an instance. References are stored as given, with no
   * null checks, because bind has already rejected any missing view.
   */
  private EditProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseContainer, @NonNull TextInputLayout containerAbout,
      @NonNull TextInputLayout containerCompany, @NonNull TextInputLayout containerEmail,
      @NonNull TextInputLayout containerFacebookProfile,
      @NonNull TextInputLayout containerInstagramProfile,
      @NonNull TextInputLayout containerLinkedinProfile,
      @NonNull TextInputLayout containerLocation, @NonNull TextInputLayout containerName,
      @NonNull TextInputLayout containerPosition,
      @NonNull TextInputLayout containerSnapchatProfile,
      @NonNull TextInputLayout containerTwitterProfile,
      @NonNull TextInputLayout containerVideoStream, @NonNull TextInputLayout containerWebsite,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageAvatarArrow,
      @NonNull TextInputEditText inputAbout, @NonNull TextInputEditText inputCompany,
      @NonNull TextInputEditText inputEmail, @NonNull TextInputEditText inputFacebookProfile,
      @NonNull TextInputEditText inputInstagramProfile,
      @NonNull TextInputEditText inputLinkedinProfile, @NonNull TextInputEditText inputLocation,
      @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputPosition,
      @NonNull TextInputEditText inputSnapchatProfile,
      @NonNull TextInputEditText inputTwitterProfile, @NonNull TextInputEditText inputVideoStream,
      @NonNull TextInputEditText inputWebsite, @NonNull LoadingView loadingView,
      @NonNull TextView textLabelAvatarButton, @NonNull MaterialToolbar toolbarProfile,
      @NonNull UserAvatarView userAvatar) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
    this.containerAbout = containerAbout;
    this.containerCompany = containerCompany;
    this.containerEmail = containerEmail;
    this.containerFacebookProfile = containerFacebookProfile;
    this.containerInstagramProfile = containerInstagramProfile;
    this.containerLinkedinProfile = containerLinkedinProfile;
    this.containerLocation = containerLocation;
    this.containerName = containerName;
    this.containerPosition = containerPosition;
    this.containerSnapchatProfile = containerSnapchatProfile;
    this.containerTwitterProfile = containerTwitterProfile;
    this.containerVideoStream = containerVideoStream;
    this.containerWebsite = containerWebsite;
    this.errorMessageBar = errorMessageBar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageAvatarArrow = imageAvatarArrow;
    this.inputAbout = inputAbout;
    this.inputCompany = inputCompany;
    this.inputEmail = inputEmail;
    this.inputFacebookProfile = inputFacebookProfile;
    this.inputInstagramProfile = inputInstagramProfile;
    this.inputLinkedinProfile = inputLinkedinProfile;
    this.inputLocation = inputLocation;
    this.inputName = inputName;
    this.inputPosition = inputPosition;
    this.inputSnapchatProfile = inputSnapchatProfile;
    this.inputTwitterProfile = inputTwitterProfile;
    this.inputVideoStream = inputVideoStream;
    this.inputWebsite = inputWebsite;
    this.loadingView = loadingView;
    this.textLabelAvatarButton = textLabelAvatarButton;
    this.toolbarProfile = toolbarProfile;
    this.userAvatar = userAvatar;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching happens below when attachToParent is
    // true, and in that case a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.edit_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains all 35 ids, but the root must be a ConstraintLayout or
   * the final cast fails.
   */
  @NonNull
  public static EditProfileActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order and the first miss ends the block. For example, with both
      // container_email and input_email absent, the message names container_email and input_email
      // is never searched.
      id = R.id.base_container;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so a root carrying one of these ids would not count.
      ConstraintLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.container_about;
      TextInputLayout containerAbout = ViewBindings.findChildViewById(rootView, id);
      if (containerAbout == null) {
        break missingId;
      }

      id = R.id.container_company;
      TextInputLayout containerCompany = ViewBindings.findChildViewById(rootView, id);
      if (containerCompany == null) {
        break missingId;
      }

      id = R.id.container_email;
      TextInputLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.container_facebook_profile;
      TextInputLayout containerFacebookProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerFacebookProfile == null) {
        break missingId;
      }

      id = R.id.container_instagram_profile;
      TextInputLayout containerInstagramProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerInstagramProfile == null) {
        break missingId;
      }

      id = R.id.container_linkedin_profile;
      TextInputLayout containerLinkedinProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerLinkedinProfile == null) {
        break missingId;
      }

      id = R.id.container_location;
      TextInputLayout containerLocation = ViewBindings.findChildViewById(rootView, id);
      if (containerLocation == null) {
        break missingId;
      }

      id = R.id.container_name;
      TextInputLayout containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.container_position;
      TextInputLayout containerPosition = ViewBindings.findChildViewById(rootView, id);
      if (containerPosition == null) {
        break missingId;
      }

      id = R.id.container_snapchat_profile;
      TextInputLayout containerSnapchatProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerSnapchatProfile == null) {
        break missingId;
      }

      id = R.id.container_twitter_profile;
      TextInputLayout containerTwitterProfile = ViewBindings.findChildViewById(rootView, id);
      if (containerTwitterProfile == null) {
        break missingId;
      }

      id = R.id.container_video_stream;
      TextInputLayout containerVideoStream = ViewBindings.findChildViewById(rootView, id);
      if (containerVideoStream == null) {
        break missingId;
      }

      id = R.id.container_website;
      TextInputLayout containerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (containerWebsite == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      // guideline_end is looked up before guideline_start because the fields are in alphabetical
      // order; only the reported id depends on this order.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_avatar_arrow;
      ImageView imageAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarArrow == null) {
        break missingId;
      }

      // The inputs are checked only after every container, the guidelines and the arrow image have
      // been found. A missing input therefore surfaces only once those all exist.
      id = R.id.input_about;
      TextInputEditText inputAbout = ViewBindings.findChildViewById(rootView, id);
      if (inputAbout == null) {
        break missingId;
      }

      id = R.id.input_company;
      TextInputEditText inputCompany = ViewBindings.findChildViewById(rootView, id);
      if (inputCompany == null) {
        break missingId;
      }

      id = R.id.input_email;
      TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_facebook_profile;
      TextInputEditText inputFacebookProfile = ViewBindings.findChildViewById(rootView, id);
      if (inputFacebookProfile == null) {
        break missingId;
      }

      id = R.id.input_instagram_profile;
      TextInputEditText inputInstagramProfile = ViewBindings.findChildViewById(rootView, id);
      if (inputInstagramProfile == null) {
        break missingId;
      }

      id = R.id.input_linkedin_profile;
      TextInputEditText inputLinkedinProfile = ViewBindings.findChildViewById(rootView, id);
      if (inputLinkedinProfile == null) {
        break missingId;
      }

      id = R.id.input_location;
      TextInputEditText inputLocation = ViewBindings.findChildViewById(rootView, id);
      if (inputLocation == null) {
        break missingId;
      }

      id = R.id.input_name;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_position;
      TextInputEditText inputPosition = ViewBindings.findChildViewById(rootView, id);
      if (inputPosition == null) {
        break missingId;
      }

      id = R.id.input_snapchat_profile;
      TextInputEditText inputSnapchatProfile = ViewBindings.findChildViewById(rootView, id);
      if (inputSnapchatProfile == null) {
        break missingId;
      }

      id = R.id.input_twitter_profile;
      TextInputEditText inputTwitterProfile = ViewBindings.findChildViewById(rootView, id);
      if (inputTwitterProfile == null) {
        break missingId;
      }

      id = R.id.input_video_stream;
      TextInputEditText inputVideoStream = ViewBindings.findChildViewById(rootView, id);
      if (inputVideoStream == null) {
        break missingId;
      }

      id = R.id.input_website;
      TextInputEditText inputWebsite = ViewBindings.findChildViewById(rootView, id);
      if (inputWebsite == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_label_avatar_button;
      TextView textLabelAvatarButton = ViewBindings.findChildViewById(rootView, id);
      if (textLabelAvatarButton == null) {
        break missingId;
      }

      id = R.id.toolbar_profile;
      MaterialToolbar toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      UserAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Many of them share
      // TextInputLayout or TextInputEditText, so a swapped pair still compiles and silently binds
      // the wrong view to a field.
      return new EditProfileActivityBinding((ConstraintLayout) rootView, baseContainer,
          containerAbout, containerCompany, containerEmail, containerFacebookProfile,
          containerInstagramProfile, containerLinkedinProfile, containerLocation, containerName,
          containerPosition, containerSnapchatProfile, containerTwitterProfile,
          containerVideoStream, containerWebsite, errorMessageBar, guidelineEnd, guidelineStart,
          imageAvatarArrow, inputAbout, inputCompany, inputEmail, inputFacebookProfile,
          inputInstagramProfile, inputLinkedinProfile, inputLocation, inputName, inputPosition,
          inputSnapchatProfile, inputTwitterProfile, inputVideoStream, inputWebsite, loadingView,
          textLabelAvatarButton, toolbarProfile, userAvatar);
    }
    // Reached only through break, with id holding the first missing id. getResourceName turns it
    // into a readable name such as one ending in id/user_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a half-filled binding. The type
    // is NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
