/*
 * Adds a Compose search bar to the invite-user view that the Sendbird superclass builds, and
 * forwards each search query to the caller's searchUsersAction. The superclass builds its view
 * first; that root is cast to a ViewGroup and the ComposeView is inserted as child 1. The bar
 * keeps its own text state, so the clear icon must both reset that state and report an empty
 * query.
 */
package com.ixroro.chat.invite

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.ixroro.models.search.SearchBarData
import com.ixroro.view.search.SearchBar
import com.ixroro.view.styling.SpacingSize
import com.sendbird.uikit.modules.InviteUserModule

class ChatInviteUserModule(
    context: Context,
    private val searchUsersAction: (String) -> Unit
) : InviteUserModule(context) {
    override fun onCreateView(context: Context, inflater: LayoutInflater, args: Bundle?): View {
        // The cast requires the superclass root to be a ViewGroup, or it throws
        // ClassCastException.
        return (super.onCreateView(context, inflater, args) as ViewGroup).apply {
            // With index 1, ViewGroup.addView needs the root to already hold at least one child,
            // and the bar lands right after that first child.
            addView(
                ComposeView(context).apply {
                    id = View.generateViewId()
                    // Disposes the composition when the view tree's lifecycle owner is destroyed,
                    // not when the view is detached.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        val searchTextState = remember { mutableStateOf("") }
                        // Keyed on the text, so the data is rebuilt only when the text changes: ""
                        // gives endIcon "", and "ab" gives "icon_x".
                        val data = remember(searchTextState.value) {
                            SearchBarData(
                                currentSearchText = searchTextState.value,
                                hintText = "Search for a user",
                                endIcon = if (searchTextState.value.isNotBlank()) {
                                    "icon_x"
                                } else {
                                    ""
                                }
                            )
                        }
                        SearchBar(
                            modifier = Modifier
                                .padding(vertical = SpacingSize.smallPadding)
                                .padding(horizontal = SpacingSize.smallPadding),
                            data = data,
                            endIconPadding = SpacingSize.smallPadding,
                            textChangedAction = {
                                searchTextState.value = it
                                searchUsersAction(it)
                            },
                            endIconClickAction = {
                                searchTextState.value = ""
                                searchUsersAction("")
                            }
                        )
                    }
                },
                1
            )
        }
    }
}
