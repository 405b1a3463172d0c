/*
 * Binds the profile_fragment layout into one immutable holder. inflate builds the view tree and
 * passes its root to bind, which finds twenty-one children by id and stores them with the root.
 * The root must be a ConstraintLayoutWithInsets. The children are twelve ProfileButtonRow entries,
 * an inner ConstraintLayout, a scroll view, header and version texts, a toolbar, a user detail
 * view, a loading view and an error bar. If any child is absent, bind throws one exception and no
 * holder is built.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;
import com.ixroro.profile.ProfileButtonRow;
import com.ixroro.user.detail.UserDetailView;
import com.ixroro.view.ConstraintLayoutWithInsets;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class ProfileFragmentBinding implements ViewBinding {
    /**
     * Top-level view of the layout; bind casts the inflated root to ConstraintLayoutWithInsets, so
     * the layout root must be that type or a subclass of it.
     */
    @NonNull
    private final ConstraintLayoutWithInsets rootView;

    /**
     * Each of the twelve ProfileButtonRow fields is a separate child found by its own id; no two
     * fields share a view.
     */
    @NonNull
    public final ProfileButtonRow buttonAbout;

    @NonNull
    public final ProfileButtonRow buttonChangeEvents;

    @NonNull
    public final ProfileButtonRow buttonDeleteAccount;

    @NonNull
    public final ProfileButtonRow buttonEditProfile;

    @NonNull
    public final ProfileButtonRow buttonEmailAnnouncements;

    @NonNull
    public final ProfileButtonRow buttonEmailReminders;

    @NonNull
    public final ProfileButtonRow buttonPublicProfile;

    @NonNull
    public final ProfileButtonRow buttonQrCode;

    @NonNull
    public final ProfileButtonRow buttonRefreshData;

    @NonNull
    public final ProfileButtonRow buttonShowQrCode;

    @NonNull
    public final ProfileButtonRow buttonSignOut;

    @NonNull
    public final ProfileButtonRow buttonSupport;

    /**
     * Unlike rootView, this is a child found by id, so it is a different view from getRoot().
     */
    @NonNull
    public final ConstraintLayout containerProfile;

    @NonNull
    public final VerticalMessageBar errorMessageBar;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textAccountHeader;

    @NonNull
    public final TextView textSchedHeader;

    @NonNull
    public final TextView textVersion;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final UserDetailView userDetailView;

    /**
     * Private, so bind is the only way to build one, and bind supplies every argument only after
     * checking it is non-null.
     */
    private ProfileFragmentBinding(@NonNull ConstraintLayoutWithInsets rootView,
            @NonNull ProfileButtonRow buttonAbout, @NonNull ProfileButtonRow buttonChangeEvents,
            @NonNull ProfileButtonRow buttonDeleteAccount,
            @NonNull ProfileButtonRow buttonEditProfile,
            @NonNull ProfileButtonRow buttonEmailAnnouncements,
            @NonNull ProfileButtonRow buttonEmailReminders,
            @NonNull ProfileButtonRow buttonPublicProfile, @NonNull ProfileButtonRow buttonQrCode,
            @NonNull ProfileButtonRow buttonRefreshData,
            @NonNull ProfileButtonRow buttonShowQrCode, @NonNull ProfileButtonRow buttonSignOut,
            @NonNull ProfileButtonRow buttonSupport, @NonNull ConstraintLayout containerProfile,
            @NonNull VerticalMessageBar errorMessageBar, @NonNull LoadingView loadingView,
            @NonNull ScrollView scrollView, @NonNull TextView textAccountHeader,
            @NonNull TextView textSchedHeader, @NonNull TextView textVersion,
            @NonNull Toolbar toolbar, @NonNull UserDetailView userDetailView) {
        // The constructor only stores references; every field is final, so the holder never swaps
        // a view after construction.
        this.rootView = rootView;
        this.buttonAbout = buttonAbout;
        this.buttonChangeEvents = buttonChangeEvents;
        this.buttonDeleteAccount = buttonDeleteAccount;
        this.buttonEditProfile = buttonEditProfile;
        this.buttonEmailAnnouncements = buttonEmailAnnouncements;
        this.buttonEmailReminders = buttonEmailReminders;
        this.buttonPublicProfile = buttonPublicProfile;
        this.buttonQrCode = buttonQrCode;
        this.buttonRefreshData = buttonRefreshData;
        this.buttonShowQrCode = buttonShowQrCode;
        this.buttonSignOut = buttonSignOut;
        this.buttonSupport = buttonSupport;
        this.containerProfile = containerProfile;
        this.errorMessageBar = errorMessageBar;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.textAccountHeader = textAccountHeader;
        this.textSchedHeader = textSchedHeader;
        this.textVersion = textVersion;
        this.toolbar = toolbar;
        this.userDetailView = userDetailView;
    }

    /**
     * Returns the narrower ConstraintLayoutWithInsets type, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayoutWithInsets getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to inflate, so parent only supplies layout params; the
        // addView below does the attaching and throws on a null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookups follow field order, buttons first, and the first absent id ends the block: if
        // all twelve buttons are present but container_profile is missing, id holds
        // R.id.container_profile and only that resource appears in the message.
        missingId: {
            id = R.id.button_about;
            ProfileButtonRow buttonAbout = ViewBindings.findChildViewById(rootView, id);
            if (buttonAbout == null) {
                break missingId;
            }

            id = R.id.button_change_events;
            ProfileButtonRow buttonChangeEvents = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeEvents == null) {
                break missingId;
            }

            id = R.id.button_delete_account;
            ProfileButtonRow buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteAccount == null) {
                break missingId;
            }

            id = R.id.button_edit_profile;
            ProfileButtonRow buttonEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (buttonEditProfile == null) {
                break missingId;
            }

            id = R.id.button_email_announcements;
            ProfileButtonRow buttonEmailAnnouncements = ViewBindings.findChildViewById(rootView, id);
            if (buttonEmailAnnouncements == null) {
                break missingId;
            }

            id = R.id.button_email_reminders;
            ProfileButtonRow buttonEmailReminders = ViewBindings.findChildViewById(rootView, id);
            if (buttonEmailReminders == null) {
                break missingId;
            }

            id = R.id.button_public_profile;
            ProfileButtonRow buttonPublicProfile = ViewBindings.findChildViewById(rootView, id);
            if (buttonPublicProfile == null) {
                break missingId;
            }

            id = R.id.button_qr_code;
            ProfileButtonRow buttonQrCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonQrCode == null) {
                break missingId;
            }

            id = R.id.button_refresh_data;
            ProfileButtonRow buttonRefreshData = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefreshData == null) {
                break missingId;
            }

            id = R.id.button_show_qr_code;
            ProfileButtonRow buttonShowQrCode = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowQrCode == null) {
                break missingId;
            }

            id = R.id.button_sign_out;
            ProfileButtonRow buttonSignOut = ViewBindings.findChildViewById(rootView, id);
            if (buttonSignOut == null) {
                break missingId;
            }

            id = R.id.button_support;
            ProfileButtonRow buttonSupport = ViewBindings.findChildViewById(rootView, id);
            if (buttonSupport == null) {
                break missingId;
            }

            // Needs its own lookup because the root is the ConstraintLayoutWithInsets, not this
            // inner container.
            id = R.id.container_profile;
            ConstraintLayout containerProfile = ViewBindings.findChildViewById(rootView, id);
            if (containerProfile == null) {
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

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.text_account_header;
            TextView textAccountHeader = ViewBindings.findChildViewById(rootView, id);
            if (textAccountHeader == null) {
                break missingId;
            }

            id = R.id.text_sched_header;
            TextView textSchedHeader = ViewBindings.findChildViewById(rootView, id);
            if (textSchedHeader == null) {
                break missingId;
            }

            id = R.id.text_version;
            TextView textVersion = ViewBindings.findChildViewById(rootView, id);
            if (textVersion == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.user_detail_view;
            UserDetailView userDetailView = ViewBindings.findChildViewById(rootView, id);
            if (userDetailView == null) {
                break missingId;
            }

            // The root is cast only after all twenty-one lookups pass, so a wrong root type shows
            // up as ClassCastException rather than as the missing-view message.
            return new ProfileFragmentBinding((ConstraintLayoutWithInsets) rootView, buttonAbout,
                    buttonChangeEvents, buttonDeleteAccount, buttonEditProfile,
                    buttonEmailAnnouncements, buttonEmailReminders, buttonPublicProfile,
                    buttonQrCode, buttonRefreshData, buttonShowQrCode, buttonSignOut, buttonSupport,
                    containerProfile, errorMessageBar, loadingView, scrollView, textAccountHeader,
                    textSchedHeader, textVersion, toolbar, userDetailView);
        }
        // Reached only through a break; getResourceName turns the int id into its resource name,
        // so the message identifies which child is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
