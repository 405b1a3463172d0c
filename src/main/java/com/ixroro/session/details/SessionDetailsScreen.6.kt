package com.ixroro.session.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixroro.models.session.details.SessionDetailsRolesData
import com.ixroro.models.user.UserDisplayData
import com.ixroro.user.info.UserInfoView
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.HtmlText

@Composable
private fun DescriptionSection(modifier : Modifier = Modifier, description : String){
    Column (modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        SectionDivider()
        // The description is rendered as HTML, not as plain text.
        DescriptionText(modifier = Modifier.padding(top = SpacingSize.defaultPadding),
            text = description)
    }
}

@Composable
private fun DescriptionText(modifier: Modifier = Modifier, text: String){
    HtmlText(modifier = modifier, text)
}

@Composable
private fun RolesSection(modifier : Modifier = Modifier, list : List<SessionDetailsRolesData>,
                         clickAction : (UserDisplayData) -> Unit){

    Column (modifier = modifier.background(AppColor.backgroundLightDefault),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start)
    {
        SectionDivider()
        // Each role group shows its header and then its users, in list order. An empty list shows
        // only the divider, and a group with no users still shows its header.
        list.forEach {
            // Top padding keeps this header apart from the previous group's rows.
            Text(text = it.header, modifier = Modifier
                .background(AppColor.backgroundLightDefault)
                .padding(top = SpacingSize.defaultPadding)
                .padding(bottom = SpacingSize.smallPadding),
                color = AppColor.textDarkDefault,
                fontSize = TextSize.title
            )
            RolesList(it.itemData, clickAction)
        }
    }
}

// One clickable row per user; a click passes that user to the action.
@Composable
private fun RolesList(list : List<UserDisplayData>, clickAction: (UserDisplayData) -> Unit){
    list.forEach {
        // Background and clickable come before padding, so the tap area and its background cover
        // the vertical padding as well as the user info.
        UserInfoView(modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.backgroundLightDefault)
            .clickable {
                clickAction(it)
            }
            .padding(vertical = SpacingSize.smallPadding),
            userData = it, imageSize = 48.dp)
    }
}
