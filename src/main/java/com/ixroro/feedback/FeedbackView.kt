/*
 * Renders a feedback prompt made of a title, a row of option icons and, when the data allows
 * input, a final text field. FeedbackView reads FeedbackDisplayData and passes its pieces to the
 * private composables, handing the callbacks down unchanged. Which callback can fire depends on
 * data.allowInput. When it is false, the whole column is one click target for clickAction and the
 * icons ignore taps. When it is true, the column is not clickable, each icon reports its own
 * FeedbackOption, and typed text goes to inputAction.
 */
package com.ixroro.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.models.survey.FeedbackDisplayData
import com.ixroro.models.survey.FeedbackOption
import com.ixroro.utils.ModelProvider
import com.ixroro.utils.toDrawableResource
import com.ixroro.view.styling.AppColor
import com.ixroro.view.styling.SpacingSize
import com.ixroro.view.styling.TextSize
import com.ixroro.view.text.TextInput

@Composable
fun FeedbackView(
    modifier: Modifier = Modifier,
    data: FeedbackDisplayData,
    useLargeIcons: Boolean,
    optionClickAction: (FeedbackOption) -> Unit,
    inputAction: (String) -> Unit,
    clickAction: () -> Unit,
) {
    // Padding comes before clickable, so the horizontal padding lies outside the touch area.
    Column(
        modifier = modifier
            .padding(horizontal = SpacingSize.smallPadding)
            .clickable(enabled = !data.allowInput, onClick = clickAction),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Title(title = data.title)
        // allowClicks is the inverse of the column's clickable flag, so only one of the two click
        // paths is live at a time.
        FeedbackOptions(
            feedbackOptions = data.options,
            useLargeIcons = useLargeIcons,
            allowClicks = data.allowInput,
            optionClickAction = optionClickAction)
        if(data.allowInput) {
            FeedbackInput(
                data = data.inputData,
                inputAction = inputAction
            )
        }
    }
}

@Composable
private fun Title(
    modifier: Modifier = Modifier,
    title: String
) {
    Text(text = title, modifier = modifier, color = AppColor.textDarkDefault, fontSize = TextSize.title)
}


@Composable
private fun FeedbackOptions(
    modifier: Modifier = Modifier,
    feedbackOptions: List<FeedbackOption>,
    useLargeIcons: Boolean,
    allowClicks: Boolean,
    optionClickAction: (FeedbackOption) -> Unit
) {
    Row (
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        feedbackOptions.forEach {
            FeedbackIcon(
                modifier = Modifier.size(
                    if (useLargeIcons) 80.dp
                    else 40.dp),
                option = it,
                allowClicks = allowClicks, clickAction = optionClickAction
            )
        }
    }
}

@Composable
private fun FeedbackIcon(
    modifier: Modifier = Modifier,
    option: FeedbackOption,
    allowClicks: Boolean,
    clickAction: (FeedbackOption) -> Unit
) {
    Image(
        painter = painterResource(id = option.iconResource.toDrawableResource()),
        contentDescription = option.name,
        modifier = modifier
            .padding(end = SpacingSize.defaultPadding)
            .then(if (allowClicks) {
                Modifier.clickable { clickAction(option) }
            } else {
                Modifier
            })
    )
}

@Composable
private fun FeedbackInput (
    modifier: Modifier = Modifier,
    data: InputFieldTextData,
    inputAction: (String) -> Unit
) {
    // isFinalInput is fixed to true here, and the callback's second argument is dropped so that
    // only the new text is forwarded.
    TextInput(
        modifier = modifier.fillMaxWidth(),
        data = data,
        isFinalInput = true,
        inputAction = { newValue, _ ->
            inputAction(newValue)
        }
    )
}

/**
 * Shows large icons with ModelProvider's sample data and callbacks that do nothing.
 */
@Preview(showBackground = true)
@Composable
private fun FeedbackView_Preview() {
    FeedbackView(
        data = ModelProvider.provideFeedbackDisplayData(),
        useLargeIcons = true,
        optionClickAction = {},
        inputAction = {},
        clickAction = {}
    )
}
