/*
 * Holds a typed, final reference to each view of the session_details_activity layout, so callers
 * reach views through fields instead of repeated findViewById calls. Either inflate overload
 * inflates the layout and hands the new root to bind. bind looks up each child id in a fixed order
 * and builds the binding through the private constructor. If any id is absent it throws a
 * NullPointerException naming that id, so no binding ever exists with a missing view. getRoot
 * returns the top ConstraintLayout, which is also exposed as containerSessionDetails.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the set of views a binding points at never changes after creation. Re-inflating the layout
 * requires a new binding.
 */
public final class SessionDetailsActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is what an activity passes to setContentView.
   * It is the same object as containerSessionDetails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout attendeeList;

  @NonNull
  public final Space attendeeSpace;

  @NonNull
  public final ConstraintLayout authContainer;

  /**
   * A separate view with its own id from authContainer. Changing one of them does not touch the
   * other unless the layout nests them.
   */
  @NonNull
  public final ConstraintLayout authContainerWithFeedback;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helper views. They take part in layout but
   * draw nothing themselves.
   */
  @NonNull
  public final Barrier barrierFooter;

  @NonNull
  public final Barrier barrierSessionInfo;

  @NonNull
  public final Barrier barrierVideoStream;

  /**
   * baseContainer and baseScrollView are found by their own ids. Any nesting between them comes
   * from the layout file, not from this class.
   */
  @NonNull
  public final ConstraintLayout baseContainer;

  @NonNull
  public final ScrollView baseScrollView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final MaterialButton buttonCheckIn;

  @NonNull
  public final MaterialButton buttonEvalForm;

  @NonNull
  public final Button buttonReserveAction;

  @NonNull
  public final Button buttonSignIn;

  /**
   * A separate button from buttonSignIn, looked up under its own id button_sign_in_authed. Wiring
   * a listener on one does not affect the other.
   */
  @NonNull
  public final Button buttonSignInAuthed;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final MaterialButton buttonVideoStream;

  /**
   * bind does not look this up by id. It assigns the root itself, cast to ConstraintLayout, so
   * this field and getRoot() return the very same view.
   */
  @NonNull
  public final ConstraintLayout containerSessionDetails;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Its resource id is spelled in camel case, R.id.dividerFiles, unlike the snake-case ids of the
   * other dividers. A search for divider_files will not find it.
   */
  @NonNull
  public final View dividerFiles;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final VerticalMessageBar errorMessageBar;

  /**
   * feedbackDialog, feedbackView, mediaImage and roleContainerC are ComposeViews. They show
   * nothing until the caller gives each one content with setContent; the binding only holds the
   * references.
   */
  @NonNull
  public final ComposeView feedbackDialog;

  @NonNull
  public final ComposeView feedbackView;

  /**
   * Visibility set on a ConstraintLayout Group is applied to every view the group references.
   * Setting visibility directly on a member view can therefore be overridden by the group on the
   * next layout pass.
   */
  @NonNull
  public final Group groupAttendees;

  @NonNull
  public final Group groupDescription;

  @NonNull
  public final Group groupFiles;

  @NonNull
  public final Group groupMedia;

  @NonNull
  public final Group groupTypes;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView iconFrozen;

  @NonNull
  public final ImageView iconPinned;

  @NonNull
  public final ImageView iconShareChat;

  @NonNull
  public final ImageView iconShareEmail;

  @NonNull
  public final ImageView iconShareFacebook;

  @NonNull
  public final ImageView iconShareTwitter;

  /**
   * The three RecyclerViews are bound without adapters or layout managers. The caller must attach
   * both before any item appears.
   */
  @NonNull
  public final RecyclerView listAttendees;

  @NonNull
  public final RecyclerView listFiles;

  @NonNull
  public final RecyclerView listFilters;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ComposeView mediaImage;

  @NonNull
  public final ComposeView roleContainerC;

  @NonNull
  public final ImageView sessionTypeColor;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TextView textAuthDescription;

  @NonNull
  public final TextView textCapacityStatus;

  @NonNull
  public final TextView textCheckInMessage;

  @NonNull
  public final TextView textHeaderSessionType;

  @NonNull
  public final TextView textSessionAddress;

  @NonNull
  public final TextView textSessionAttendee;

  @NonNull
  public final TextView textSessionDate;

  @NonNull
  public final TextView textSessionDescription;

  @NonNull
  public final TextView textSessionFiles;

  @NonNull
  public final TextView textSessionLocation;

  @NonNull
  public final TextView textSessionTime;

  @NonNull
  public final TextView textSessionTitle;

  @NonNull
  public final TextView textSessionType;

  @NonNull
  public final TextView textSessionTypeHeader;

  @NonNull
  public final TextView textShareTitle;

  @NonNull
  public final TextView textVideoStreamMessage;

  /**
   * This is the androidx.appcompat Toolbar, so it can be handed to
   * AppCompatActivity.setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbarSessionDetails;

  @NonNull
  public final ConstraintLayout unauthedContainer;

  /**
   * Arguments are positional, and many share a type, such as the many TextViews and the
   * ComposeViews. Swapping two of them here or in bind's call still compiles but binds fields to
   * the wrong views, so the order in both places must stay in step.
   */
  private SessionDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout attendeeList, @NonNull Space attendeeSpace,
      @NonNull ConstraintLayout authContainer,
      @NonNull ConstraintLayout authContainerWithFeedback, @NonNull Barrier barrierFooter,
      @NonNull Barrier barrierSessionInfo, @NonNull Barrier barrierVideoStream,
      @NonNull ConstraintLayout baseContainer, @NonNull ScrollView baseScrollView,
      @NonNull ImageView buttonBack, @NonNull MaterialButton buttonCheckIn,
      @NonNull MaterialButton buttonEvalForm, @NonNull Button buttonReserveAction,
      @NonNull Button buttonSignIn, @NonNull Button buttonSignInAuthed,
      @NonNull Button buttonSignUp, @NonNull MaterialButton buttonVideoStream,
      @NonNull ConstraintLayout containerSessionDetails, @NonNull View divider1,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View dividerFiles, @NonNull View dividerTop,
      @NonNull VerticalMessageBar errorMessageBar, @NonNull ComposeView feedbackDialog,
      @NonNull ComposeView feedbackView, @NonNull Group groupAttendees,
      @NonNull Group groupDescription, @NonNull Group groupFiles, @NonNull Group groupMedia,
      @NonNull Group groupTypes, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView iconFrozen,
      @NonNull ImageView iconPinned, @NonNull ImageView iconShareChat,
      @NonNull ImageView iconShareEmail, @NonNull ImageView iconShareFacebook,
      @NonNull ImageView iconShareTwitter, @NonNull RecyclerView listAttendees,
      @NonNull RecyclerView listFiles, @NonNull RecyclerView listFilters,
      @NonNull LoadingView loadingView, @NonNull ComposeView mediaImage,
      @NonNull ComposeView roleContainerC, @NonNull ImageView sessionTypeColor,
      @NonNull ConstraintLayout shareContainer, @NonNull TextView textAuthDescription,
      @NonNull TextView textCapacityStatus, @NonNull TextView textCheckInMessage,
      @NonNull TextView textHeaderSessionType, @NonNull TextView textSessionAddress,
      @NonNull TextView textSessionAttendee, @NonNull TextView textSessionDate,
      @NonNull TextView textSessionDescription, @NonNull TextView textSessionFiles,
      @NonNull TextView textSessionLocation, @NonNull TextView textSessionTime,
      @NonNull TextView textSessionTitle, @NonNull TextView textSessionType,
      @NonNull TextView textSessionTypeHeader, @NonNull TextView textShareTitle,
      @NonNull TextView textVideoStreamMessage, @NonNull Toolbar toolbarSessionDetails,
      @NonNull ConstraintLayout unauthedContainer) {
    // Each parameter is stored as given, with no null check here. Non-null values are guaranteed
    // only because bind returns early with an exception on any missing view.
    this.rootView = rootView;
    this.attendeeList = attendeeList;
    this.attendeeSpace = attendeeSpace;
    this.authContainer = authContainer;
    this.authContainerWithFeedback = authContainerWithFeedback;
    this.barrierFooter = barrierFooter;
    this.barrierSessionInfo = barrierSessionInfo;
    this.barrierVideoStream = barrierVideoStream;
    this.baseContainer = baseContainer;
    this.baseScrollView = baseScrollView;
    this.buttonBack = buttonBack;
    this.buttonCheckIn = buttonCheckIn;
    this.buttonEvalForm = buttonEvalForm;
    this.buttonReserveAction = buttonReserveAction;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignInAuthed = buttonSignInAuthed;
    this.buttonSignUp = buttonSignUp;
    this.buttonVideoStream = buttonVideoStream;
    this.containerSessionDetails = containerSessionDetails;
    this.divider1 = divider1;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.dividerFiles = dividerFiles;
    this.dividerTop = dividerTop;
    this.errorMessageBar = errorMessageBar;
    this.feedbackDialog = feedbackDialog;
    this.feedbackView = feedbackView;
    this.groupAttendees = groupAttendees;
    this.groupDescription = groupDescription;
    this.groupFiles = groupFiles;
    this.groupMedia = groupMedia;
    this.groupTypes = groupTypes;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.iconFrozen = iconFrozen;
    this.iconPinned = iconPinned;
    this.iconShareChat = iconShareChat;
    this.iconShareEmail = iconShareEmail;
    this.iconShareFacebook = iconShareFacebook;
    this.iconShareTwitter = iconShareTwitter;
    this.listAttendees = listAttendees;
    this.listFiles = listFiles;
    this.listFilters = listFilters;
    this.loadingView = loadingView;
    this.mediaImage = mediaImage;
    this.roleContainerC = roleContainerC;
    this.sessionTypeColor = sessionTypeColor;
    this.shareContainer = shareContainer;
    this.textAuthDescription = textAuthDescription;
    this.textCapacityStatus = textCapacityStatus;
    this.textCheckInMessage = textCheckInMessage;
    this.textHeaderSessionType = textHeaderSessionType;
    this.textSessionAddress = textSessionAddress;
    this.textSessionAttendee = textSessionAttendee;
    this.textSessionDate = textSessionDate;
    this.textSessionDescription = textSessionDescription;
    this.textSessionFiles = textSessionFiles;
    this.textSessionLocation = textSessionLocation;
    this.textSessionTime = textSessionTime;
    this.textSessionTitle = textSessionTitle;
    this.textSessionType = textSessionType;
    this.textSessionTypeHeader = textSessionTypeHeader;
    this.textShareTitle = textShareTitle;
    this.textVideoStreamMessage = textVideoStreamMessage;
    this.toolbarSessionDetails = toolbarSessionDetails;
    this.unauthedContainer = unauthedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout rather than View, which narrows the return type declared by
    // ViewBinding, so callers can use constraint-specific APIs on the root without a cast.
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. LayoutInflater then has no parent to build
   * LayoutParams from, so layout_* attributes on the XML root are not applied until the caller
   * adds the root to a container.
   */
  @NonNull
  public static SessionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind must receive
    // the root. The parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.session_details_activity, parent, false);
    // The root is attached by hand after inflation, so the returned binding's root is inside the
    // parent. A true flag with a null parent reaches parent.addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are split so that a view inflated elsewhere, such as by a fragment or
    // adapter, can be bound with bind alone.
    return bind(root);
  }

  /**
   * rootView must be the inflated root of session_details_activity and a ConstraintLayout. Lookups
   * run in a fixed order, and the cast for containerSessionDetails comes after the buttons. A root
   * of another type therefore fails with a NullPointerException if an earlier id is missing, or
   * otherwise with a ClassCastException at that cast.
   */
  @NonNull
  public static SessionDetailsActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // A labeled block replaces nested ifs. Each break skips the return at the end of the block and
    // lands on the error code after it. Because id is overwritten just before each lookup, it
    // holds the first id that failed. For example, if attendee_list is found but attendee_space is
    // not, id equals R.id.attendee_space when the break runs, and only that id is reported even if
    // later ones are missing too.
    missingId: {
      id = R.id.attendee_list;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. Its generic return is cast to the declared local type at assignment, so a view whose
      // class does not match throws a ClassCastException here instead of breaking out.
      FrameLayout attendeeList = ViewBindings.findChildViewById(rootView, id);
      if (attendeeList == null) {
        break missingId;
      }

      id = R.id.attendee_space;
      Space attendeeSpace = ViewBindings.findChildViewById(rootView, id);
      if (attendeeSpace == null) {
        break missingId;
      }

      id = R.id.auth_container;
      ConstraintLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.auth_container_with_feedback;
      ConstraintLayout authContainerWithFeedback = ViewBindings.findChildViewById(rootView, id);
      if (authContainerWithFeedback == null) {
        break missingId;
      }

      id = R.id.barrier_footer;
      Barrier barrierFooter = ViewBindings.findChildViewById(rootView, id);
      if (barrierFooter == null) {
        break missingId;
      }

      id = R.id.barrier_session_info;
      Barrier barrierSessionInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierSessionInfo == null) {
        break missingId;
      }

      id = R.id.barrier_video_stream;
      Barrier barrierVideoStream = ViewBindings.findChildViewById(rootView, id);
      if (barrierVideoStream == null) {
        break missingId;
      }

      id = R.id.base_container;
      ConstraintLayout baseContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseContainer == null) {
        break missingId;
      }

      id = R.id.base_scroll_view;
      ScrollView baseScrollView = ViewBindings.findChildViewById(rootView, id);
      if (baseScrollView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_check_in;
      MaterialButton buttonCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckIn == null) {
        break missingId;
      }

      id = R.id.button_eval_form;
      MaterialButton buttonEvalForm = ViewBindings.findChildViewById(rootView, id);
      if (buttonEvalForm == null) {
        break missingId;
      }

      id = R.id.button_reserve_action;
      Button buttonReserveAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonReserveAction == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_in_authed;
      Button buttonSignInAuthed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignInAuthed == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.button_video_stream;
      MaterialButton buttonVideoStream = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideoStream == null) {
        break missingId;
      }

      // Needs no null check because rootView is non-null. The cast is the one place where a root
      // of the wrong class fails with a ClassCastException instead of the missing-id error.
      ConstraintLayout containerSessionDetails = (ConstraintLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.dividerFiles;
      View dividerFiles = ViewBindings.findChildViewById(rootView, id);
      if (dividerFiles == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.error_message_bar;
      VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageBar == null) {
        break missingId;
      }

      // feedbackDialog and feedbackView are separate ComposeViews with separate ids. Each is
      // checked on its own, so either one alone can be reported as missing.
      id = R.id.feedback_dialog;
      ComposeView feedbackDialog = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDialog == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      ComposeView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.group_attendees;
      Group groupAttendees = ViewBindings.findChildViewById(rootView, id);
      if (groupAttendees == null) {
        break missingId;
      }

      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_files;
      Group groupFiles = ViewBindings.findChildViewById(rootView, id);
      if (groupFiles == null) {
        break missingId;
      }

      id = R.id.group_media;
      Group groupMedia = ViewBindings.findChildViewById(rootView, id);
      if (groupMedia == null) {
        break missingId;
      }

      id = R.id.group_types;
      Group groupTypes = ViewBindings.findChildViewById(rootView, id);
      if (groupTypes == null) {
        break missingId;
      }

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

      id = R.id.icon_frozen;
      ImageView iconFrozen = ViewBindings.findChildViewById(rootView, id);
      if (iconFrozen == null) {
        break missingId;
      }

      id = R.id.icon_pinned;
      ImageView iconPinned = ViewBindings.findChildViewById(rootView, id);
      if (iconPinned == null) {
        break missingId;
      }

      id = R.id.icon_share_chat;
      ImageView iconShareChat = ViewBindings.findChildViewById(rootView, id);
      if (iconShareChat == null) {
        break missingId;
      }

      id = R.id.icon_share_email;
      ImageView iconShareEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconShareEmail == null) {
        break missingId;
      }

      id = R.id.icon_share_facebook;
      ImageView iconShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (iconShareFacebook == null) {
        break missingId;
      }

      id = R.id.icon_share_twitter;
      ImageView iconShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconShareTwitter == null) {
        break missingId;
      }

      id = R.id.list_attendees;
      RecyclerView listAttendees = ViewBindings.findChildViewById(rootView, id);
      if (listAttendees == null) {
        break missingId;
      }

      id = R.id.list_files;
      RecyclerView listFiles = ViewBindings.findChildViewById(rootView, id);
      if (listFiles == null) {
        break missingId;
      }

      id = R.id.list_filters;
      RecyclerView listFilters = ViewBindings.findChildViewById(rootView, id);
      if (listFilters == null) {
        break missingId;
      }

      // LoadingView is a project view type. The lookup casts to it like any platform type, so the
      // layout must declare that class under this id.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_image;
      ComposeView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.role_container_c;
      ComposeView roleContainerC = ViewBindings.findChildViewById(rootView, id);
      if (roleContainerC == null) {
        break missingId;
      }

      id = R.id.session_type_color;
      ImageView sessionTypeColor = ViewBindings.findChildViewById(rootView, id);
      if (sessionTypeColor == null) {
        break missingId;
      }

      id = R.id.share_container;
      ConstraintLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.text_auth_description;
      TextView textAuthDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAuthDescription == null) {
        break missingId;
      }

      id = R.id.text_capacity_status;
      TextView textCapacityStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCapacityStatus == null) {
        break missingId;
      }

      id = R.id.text_check_in_message;
      TextView textCheckInMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInMessage == null) {
        break missingId;
      }

      id = R.id.text_header_session_type;
      TextView textHeaderSessionType = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderSessionType == null) {
        break missingId;
      }

      id = R.id.text_session_address;
      TextView textSessionAddress = ViewBindings.findChildViewById(rootView, id);
      if (textSessionAddress == null) {
        break missingId;
      }

      id = R.id.text_session_attendee;
      TextView textSessionAttendee = ViewBindings.findChildViewById(rootView, id);
      if (textSessionAttendee == null) {
        break missingId;
      }

      id = R.id.text_session_date;
      TextView textSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (textSessionDate == null) {
        break missingId;
      }

      id = R.id.text_session_description;
      TextView textSessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textSessionDescription == null) {
        break missingId;
      }

      id = R.id.text_session_files;
      TextView textSessionFiles = ViewBindings.findChildViewById(rootView, id);
      if (textSessionFiles == null) {
        break missingId;
      }

      id = R.id.text_session_location;
      TextView textSessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (textSessionLocation == null) {
        break missingId;
      }

      id = R.id.text_session_time;
      TextView textSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (textSessionTime == null) {
        break missingId;
      }

      id = R.id.text_session_title;
      TextView textSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSessionTitle == null) {
        break missingId;
      }

      id = R.id.text_session_type;
      TextView textSessionType = ViewBindings.findChildViewById(rootView, id);
      if (textSessionType == null) {
        break missingId;
      }

      id = R.id.text_session_type_header;
      TextView textSessionTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSessionTypeHeader == null) {
        break missingId;
      }

      id = R.id.text_share_title;
      TextView textShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShareTitle == null) {
        break missingId;
      }

      id = R.id.text_video_stream_message;
      TextView textVideoStreamMessage = ViewBindings.findChildViewById(rootView, id);
      if (textVideoStreamMessage == null) {
        break missingId;
      }

      // Last of the toolbar and container lookups. Reaching the return below means every preceding
      // check found its view.
      id = R.id.toolbar_session_details;
      Toolbar toolbarSessionDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSessionDetails == null) {
        break missingId;
      }

      id = R.id.unauthed_container;
      ConstraintLayout unauthedContainer = ViewBindings.findChildViewById(rootView, id);
      if (unauthedContainer == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null. The first argument casts
      // rootView again; it is the same object already stored as containerSessionDetails, so both
      // fields refer to one view.
      return new SessionDetailsActivityBinding((ConstraintLayout) rootView, attendeeList,
          attendeeSpace, authContainer, authContainerWithFeedback, barrierFooter,
          barrierSessionInfo, barrierVideoStream, baseContainer, baseScrollView, buttonBack,
          buttonCheckIn, buttonEvalForm, buttonReserveAction, buttonSignIn, buttonSignInAuthed,
          buttonSignUp, buttonVideoStream, containerSessionDetails, divider1, divider3, divider4,
          divider5, dividerFiles, dividerTop, errorMessageBar, feedbackDialog, feedbackView,
          groupAttendees, groupDescription, groupFiles, groupMedia, groupTypes, guidelineEnd,
          guidelineStart, iconFrozen, iconPinned, iconShareChat, iconShareEmail, iconShareFacebook,
          iconShareTwitter, listAttendees, listFiles, listFilters, loadingView, mediaImage,
          roleContainerC, sessionTypeColor, shareContainer, textAuthDescription, textCapacityStatus,
          textCheckInMessage, textHeaderSessionType, textSessionAddress, textSessionAttendee,
          textSessionDate, textSessionDescription, textSessionFiles, textSessionLocation,
          textSessionTime, textSessionTitle, textSessionType, textSessionTypeHeader, textShareTitle,
          textVideoStreamMessage, toolbarSessionDetails, unauthedContainer);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message names the view instead of an opaque integer. getResources throws
    // Resources.NotFoundException for an id it does not know, but every id here comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so a layout that lacks a required view
    // fails at bind time. The failure does not surface later as a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
