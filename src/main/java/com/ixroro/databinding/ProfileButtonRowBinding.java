/*
 * Binds the children of the profile_button_row layout inside a container the caller already owns.
 * inflate adds the layout's views directly into that parent and then binds against the parent, so
 * the binding's root is the parent itself rather than a new view. bind finds seven children by id:
 * a switch, two guidelines, two icons, and title and subtitle texts. No inflate without a parent
 * is offered, so a container is always required.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class ProfileButtonRowBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container inflate or bind received; no cast is
     * applied to it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwitchCompat buttonSwitch;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    private ProfileButtonRowBinding(@NonNull View rootView, @NonNull SwitchCompat buttonSwitch,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ImageView iconArrow, @NonNull ImageView iconStart,
            @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.buttonSwitch = buttonSwitch;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.iconArrow = iconArrow;
        this.iconStart = iconStart;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires a parent because the inflated views are added straight into it; a null parent fails
     * at once with the message parent.
     */
    @NonNull
    public static ProfileButtonRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so they become
        // descendants of parent and bind can find them by id there.
        inflater.inflate(R.layout.profile_button_row, parent);
        // Binds against parent, so getRoot() later returns this same parent.
        return bind(parent);
    }

    @NonNull
    public static ProfileButtonRowBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookup order decides which id is reported: with button_switch and both guidelines
        // present but icon_arrow absent, the message names icon_arrow.
        missingId: {
            id = R.id.button_switch;
            SwitchCompat buttonSwitch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSwitch == null) {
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

            id = R.id.icon_arrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = R.id.icon_start;
            ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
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

            // rootView is passed as received; beyond it the binding holds only the seven children
            // found above.
            return new ProfileButtonRowBinding(rootView, buttonSwitch, guidelineEnd, guidelineStart,
                    iconArrow, iconStart, textSubtitle, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
