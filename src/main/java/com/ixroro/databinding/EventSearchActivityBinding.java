/*
 * Binds the event_search_activity layout into one immutable holder. inflate builds the layout and
 * hands the root to bind, which finds nine children by id and stores them together with the root.
 * The root is exposed twice, through getRoot() and as containerEventSearch, so both give the same
 * ConstraintLayout. The search bar, event list, loading view, error bar and the header, not-found
 * and rules texts are then reachable as fields without further lookups.
 */
package com.ixroro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixroro.R;
import com.ixroro.view.LoadingView;
import com.ixroro.view.VerticalMessageBar;
import com.ixroro.view.search.SearchBar;

/**
 * A type-safe reference to the associated layout resource.
 */
@SuppressWarnings("unused")
public final class EventSearchActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A constraint helper rather than a visible widget, but bound and required like any other
     * child, so bind fails if it is absent.
     */
    @NonNull
    public final Barrier barrierHeader;

    /**
     * Same object as rootView, not a separate child: bind takes it from the cast root rather than
     * by an id lookup.
     */
    @NonNull
    public final ConstraintLayout containerEventSearch;

    @NonNull
    public final VerticalMessageBar errorMessageBar;

    @NonNull
    public final TextView headerMulti;

    @NonNull
    public final RecyclerView listEvents;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final SearchBar searchBar;

    @NonNull
    public final TextView textEventNotFound;

    @NonNull
    public final TextView textHeaderEventNotFound;

    @NonNull
    public final TextView textHeaderSearchRules;

    private EventSearchActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierHeader, @NonNull ConstraintLayout containerEventSearch,
            @NonNull VerticalMessageBar errorMessageBar, @NonNull TextView headerMulti,
            @NonNull RecyclerView listEvents, @NonNull LoadingView loadingView,
            @NonNull SearchBar searchBar, @NonNull TextView textEventNotFound,
            @NonNull TextView textHeaderEventNotFound,
            @NonNull TextView textHeaderSearchRules) {
        this.rootView = rootView;
        this.barrierHeader = barrierHeader;
        this.containerEventSearch = containerEventSearch;
        this.errorMessageBar = errorMessageBar;
        this.headerMulti = headerMulti;
        this.listEvents = listEvents;
        this.loadingView = loadingView;
        this.searchBar = searchBar;
        this.textEventNotFound = textEventNotFound;
        this.textHeaderEventNotFound = textHeaderEventNotFound;
        this.textHeaderSearchRules = textHeaderSearchRules;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without a parent's layout params.
     */
    @NonNull
    public static EventSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below, not by inflate, so parent only shapes
        // layout params here; passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.event_search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventSearchActivityBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Lookup order decides which missing id is reported: if barrier_header exists but
        // error_message_bar does not, id holds R.id.error_message_bar when the block is left and
        // the message names it.
        missingId: {
            id = R.id.barrier_header;
            Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
            if (barrierHeader == null) {
                break missingId;
            }

            // No lookup for the container because the root itself fills this slot; a root that is
            // not a ConstraintLayout throws ClassCastException here, before any later child is
            // checked.
            ConstraintLayout containerEventSearch = (ConstraintLayout) rootView;

            id = R.id.error_message_bar;
            VerticalMessageBar errorMessageBar = ViewBindings.findChildViewById(rootView, id);
            if (errorMessageBar == null) {
                break missingId;
            }

            id = R.id.header_multi;
            TextView headerMulti = ViewBindings.findChildViewById(rootView, id);
            if (headerMulti == null) {
                break missingId;
            }

            id = R.id.list_events;
            RecyclerView listEvents = ViewBindings.findChildViewById(rootView, id);
            if (listEvents == null) {
                break missingId;
            }

            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.text_event_not_found;
            TextView textEventNotFound = ViewBindings.findChildViewById(rootView, id);
            if (textEventNotFound == null) {
                break missingId;
            }

            id = R.id.text_header_event_not_found;
            TextView textHeaderEventNotFound = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderEventNotFound == null) {
                break missingId;
            }

            id = R.id.text_header_search_rules;
            TextView textHeaderSearchRules = ViewBindings.findChildViewById(rootView, id);
            if (textHeaderSearchRules == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null, so every field of the binding
            // is set.
            return new EventSearchActivityBinding((ConstraintLayout) rootView, barrierHeader,
                    containerEventSearch, errorMessageBar, headerMulti, listEvents, loadingView,
                    searchBar, textEventNotFound, textHeaderEventNotFound, textHeaderSearchRules);
        }
        // Reached only through a break; id still holds the last id tried, which is the missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
