/*
 * Builds a column of text fields from a list of form field descriptions and funnels every edit
 * into one callback as an InputData. Only InputFieldTextData entries are drawn, but skipped
 * entries still count toward indices, which decides which field is marked final.
 */
package com.ixroro.auth.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.ixroro.models.auth.InputData
import com.ixroro.models.form.InputFieldData
import com.ixroro.models.form.InputFieldTextData
import com.ixroro.utils.ModelProvider
import com.ixroro.view.text.TextInput

@Composable
fun AuthTextInputList(
    modifier: Modifier = Modifier,
    inputData: List<InputFieldData>,
    inputAction: (InputData) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        inputData.forEachIndexed { index, data ->
            when (data) {
                is InputFieldTextData -> {
                    // This is compared against the full list size. With three items where only the
                    // third is not a text field, the second field gets 1 + 1 = 2, not 3, so no
                    // drawn field is final.
                    val isLast = (index + 1 == inputData.size)
                    // Each change reports the field, its text and whether Done was pressed.
                    TextInput(
                        modifier = Modifier.fillMaxWidth(),
                        data = data,
                        useLightTheme = true,
                        isFinalInput = isLast,
                        inputAction = { text, isDone ->
                            inputAction(InputData(data, text, isDone))
                        }
                    )
                }
                else -> {}
            }
        }
    }
}

@Preview
@Composable
private fun AuthTextInputList_Preview() {
    // Sample fields from ModelProvider with a no-op callback, so edits in the preview go nowhere.
    val list: List<InputFieldTextData> = ModelProvider.provideInputFieldData()
    AuthTextInputList(
        inputData = list,
        inputAction = { }
    )
}
