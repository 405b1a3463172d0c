package com.ixroro.session.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixroro.models.session.details.SessionDetailsFilterTypesData
import com.ixroro.models.session.details.SessionDetailsTypesData
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize

@Composable
private fun TypeSection(
    modifier: Modifier = Modifier,
    data: SessionDetailsTypesData
) {
    // Keyed on the colour string, so the string is parsed again only when it changes, not on every
    // recomposition.
    val typeColor = remember(data.colorString) {
        Color(parseColorString(data.colorString))
    }

    Column (
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionDivider()

        Text(
            "Type",
            modifier = Modifier.Companion
                .padding(top = SpacingSize.defaultPadding),
            color = AppColor.textDarkDefault,
            fontSize = TextSize.title
        )

        Row (
            modifier = Modifier.Companion,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Companion.Top
        ) {

            // The dot and the label each align to the vertical centre. This overrides the row's
            // top alignment, so the 12dp dot sits level with the text.
            Box(
                modifier = Modifier.Companion
                    .size(12.dp)
                    .background(
                        typeColor,
                        CircleShape
                    ).align(Alignment.Companion.CenterVertically)
            )

            Text(
                data.displayText,
                modifier = Modifier.Companion
                    .align(Alignment.Companion.CenterVertically)
                    .padding(start = SpacingSize.halfPadding),
                color = AppColor.textDarkDefault,
                fontSize = TextSize.body
            )

        }

        TypesList(data.subtypes)

    }
}

// Shows the subtypes two per row: each even index starts a row paired with the next item, if any.
@Composable
private fun TypesList(
    data: List<SessionDetailsFilterTypesData>
) {
    Column ( modifier = Modifier.Companion,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Companion.Start,
    ) {

        // An empty list draws no rows, leaving only the heading and type line.
        data.forEachIndexed { index, item ->
            if (index % 2 == 0) {
                // For the last item of an odd-sized list, getOrNull gives null, so that row holds
                // one item. For example, 5 subtypes make rows at indices 0, 2 and 4, and the last
                // row pairs item 4 with null.
                val nextItem = data.getOrNull(index + 1)
                TypeRow(
                    Modifier.Companion.fillMaxWidth()
                        .padding(top = SpacingSize.smallPadding),
                    item,
                    nextItem
                )
            }
        }

    }
}
