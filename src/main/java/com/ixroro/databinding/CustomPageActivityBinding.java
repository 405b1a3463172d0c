/*
 * Binds the views of the custom_page_activity layout into one immutable holder. inflate builds the
 * view tree from that layout and hands its root to bind, which finds the banner image, event name
 * text, toolbar and web view by id and stores them with the root ConstraintLayout. Callers use
 * getRoot() as the screen's content and read the public fields instead of searching by id.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class CustomPageActivityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot(); bind casts it to ConstraintLayout only
     * after all four children are found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final TextView eventName;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    private CustomPageActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView banner, @NonNull TextView eventName, @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.banner = banner;
        this.eventName = eventName;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomPageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to inflate, so parent only supplies layout params here;
        // the addView below does the attaching, and it throws if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(R.layout.custom_page_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomPageActivityBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookups run in the order banner, event_name, toolbar, web_view, so only the first absent
        // view is reported: with banner present and event_name absent, id ends as R.id.event_name
        // and the message names that resource.
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.event_name;
            TextView eventName = ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null, so no field of the binding is
            // null.
            return new CustomPageActivityBinding((ConstraintLayout) rootView, banner, eventName,
                    toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
