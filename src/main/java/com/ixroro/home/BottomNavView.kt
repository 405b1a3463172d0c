/*
 * Draws the home's bottom bar from BottomNavItemsData, with each item's icon resolved from its
 * name. A click only reports that item back, so the caller decides whether selectedIndex changes.
 */
package com.ixroro.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixroro.models.home.BottomNavItemData
import com.ixroro.models.home.BottomNavItemsData
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor

/**
 * The home's bottom navigation: one item a page, the selected one marked.
 */
@Composable
fun BottomNavView(bottomNavData: BottomNavItemsData, bottomNavItemClickAction: (BottomNavItemData) -> Unit) {
    NavigationBar(containerColor = AppColor.backgroundLightDefault) {
        // An item is marked by its position in the list, so selectedIndex must follow the order of
        // items. An index outside the list marks no item.
        bottomNavData.items.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = index == bottomNavData.selectedIndex,
                onClick = { bottomNavItemClickAction(item) },
                icon = { Image(painterResource(item.navItem.icon.toDrawableResource()), contentDescription = null, modifier = Modifier.size(24.dp)) },
                label = { Text(item.navItem.title) }
            )
        }
    }
}
