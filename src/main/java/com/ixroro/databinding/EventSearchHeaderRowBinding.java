/*
 * Binds the event_search_header_row layout, whose root is itself the single TextView. The holder
 * therefore keeps the same view twice, as rootView for getRoot() and as textDate for callers that
 * set the row's date text. inflate builds the layout and passes the root to bind, which needs no
 * id lookup.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixroro.R;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class EventSearchHeaderRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textDate;

    private EventSearchHeaderRowBinding(@NonNull TextView rootView, @NonNull TextView textDate) {
        this.rootView = rootView;
        this.textDate = textDate;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static EventSearchHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventSearchHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_search_header_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventSearchHeaderRowBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the annotation, so a null root fails here with the message
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a TextView.
        TextView textDate = (TextView) rootView;

        return new EventSearchHeaderRowBinding((TextView) rootView, textDate);
    }
}
