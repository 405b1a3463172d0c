/*
 * Binds the event_search_row layout, whose root is itself an EventSearchView, so getRoot() and
 * eventSearchView return the same object. inflate builds the layout and passes its root to bind.
 * bind does no id lookup; it only checks for null and casts.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixroro.R;
import com.ixroro.event.search.EventSearchView;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class EventSearchRowBinding implements ViewBinding {
    @NonNull
    private final EventSearchView rootView;

    @NonNull
    public final EventSearchView eventSearchView;

    private EventSearchRowBinding(@NonNull EventSearchView rootView,
            @NonNull EventSearchView eventSearchView) {
        this.rootView = rootView;
        this.eventSearchView = eventSearchView;
    }

    @Override
    @NonNull
    public EventSearchView getRoot() {
        return rootView;
    }

    @NonNull
    public static EventSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventSearchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView attaches only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.event_search_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventSearchRowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than EventSearchView fails here with ClassCastException.
        EventSearchView eventSearchView = (EventSearchView) rootView;

        return new EventSearchRowBinding((EventSearchView) rootView, eventSearchView);
    }
}
