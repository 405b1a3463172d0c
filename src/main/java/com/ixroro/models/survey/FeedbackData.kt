package com.ixroro.models.survey

import com.ixroro.models.app.DialogDisplayData
import com.ixroro.models.form.InputFieldTextData

/** A feedback survey as FeedbackView shows it; a feedback URL opens a web page instead. */
data class FeedbackDisplayData(
    val title: String = "",
    val options: List<FeedbackOption> = listOf(),
    val inputData: InputFieldTextData = InputFieldTextData(),
    val allowInput: Boolean = false,
    val feedbackUrl: String = "",
    val feedbackButtonText: String = "",
) {
    fun showFeedback(): Boolean = options.isNotEmpty() || feedbackUrl.isNotBlank()
}

/** iconResource is a drawable name. */
data class FeedbackOption(val id: String = "", val name: String = "", val iconResource: String = "")

data class FeedbackDialogData(
    val dialogData: DialogDisplayData = DialogDisplayData(),
    val feedbackData: FeedbackDisplayData = FeedbackDisplayData(),
)
