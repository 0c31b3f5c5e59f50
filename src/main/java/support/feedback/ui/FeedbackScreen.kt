/*
 * Renders the feedback screen from a screen model, picking its content from the current value
 * collected from model.state. An Init state shows a loading dialog, an External state shows only
 * an empty full-size box, and an Internal state shows a scaffolded form. The form's dropdown and
 * text fields read and write the fields of model.form directly. The submit button hands control
 * back to model.submit, and model.events goes to ScreenEffectHandler in every state.
 */
package support.feedback.ui

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.support.feedback.FeedbackOrigin
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import app.resources4.FormattedText
import app.ui.text2.Text
import app.feature.feedback.ScreenEffectHandler
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import themeresources.ChoiceOutlinedTextField
import app.design.modifier.screenPaddingAll
import resources.FeedbackStrings
import scaffold.ScaffoldWithOptionalTitle
import ia.ChoiceTheme

@Composable
public fun FeedbackScreen(model: FeedbackScreenModel) {
    AnalyticsScope {
        // collectAsState subscribes to the state stream, so each new value triggers recomposition
        // and re-runs the when below; .value reads the current snapshot.
        val state = model.state.collectAsState().value
        // Only these three FeedbackOrigin branches produce content; a state matching none of them
        // renders nothing here, though the effect handler below still runs.
        when (state) {
            is FeedbackOrigin.Init -> ChoiceLoadingDialog(
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.primary,
            )
            is FeedbackOrigin.External -> Box(modifier = Modifier.fillMaxSize())
            is FeedbackOrigin.Internal -> ScaffoldWithOptionalTitle(
                title = FormattedText(FeedbackStrings.screenTitle),
            ) {
                // The outer column puts large spacing between the page title, the two field groups
                // and the button, while each inner group uses medium spacing among its own items.
                Column(
                    modifier = Modifier.screenPaddingAll(),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Marked as a semantic heading so accessibility services can navigate by it;
                    // the test tag lets UI tests find it.
                    Text(
                        text =
                            FormattedText(FeedbackStrings.pageTitle),
                        modifier =
                            Modifier.testTag("pageTitleText").semantics { heading() },
                        style =
                            ChoiceTheme.typography.titleLarge,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                    ) {
                        Text(
                            text = FormattedText(FeedbackStrings.feedbackPrompt),
                            modifier =
                                Modifier.testTag("feedbackPromptText").semantics { heading() },
                            style =
                                ChoiceTheme.typography.bodyLarge,
                        )
                        // The dropdown is driven entirely by model.form.topics: both the options
                        // and the selected value come from it, and each choice is written straight
                        // back to its value, which the next recomposition reads.
                        ChoiceOutlinedDropdownMenu(
                            options = model.form.topics.getOptions(),
                            value = model.form.topics.value,
                            onValueChange = { model.form.topics.value = it },
                            label = { Text(text = FormattedText(FeedbackStrings.topicPlaceholder)) },
                            modifier = Modifier.testTag("topicSelectionDropdown"),
                        )
                        // Setting minLines and maxLines both to 6 asks for a fixed six-line
                        // comment box rather than one that grows or shrinks with its text.
                        ChoiceOutlinedTextField(
                            model.form.comment,
                            modifier = Modifier.testTag("commentInput"),
                            label = { Text(text = FormattedText(FeedbackStrings.commentLabel)) },
                            placeholder = { Text(text = FormattedText(FeedbackStrings.commentPlaceholder)) },
                            singleLine = false,
                            maxLines = 6,
                            minLines = 6,
                        )
                    }
                    // This contact group takes each form field as the first argument, so the field
                    // objects themselves carry the entered text.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                    ) {
                        Text(
                            modifier =
                                Modifier.testTag("yourInformationHeader").semantics { heading() },
                            text =
                                FormattedText(FeedbackStrings.yourInformationHeader),
                            style =
                                ChoiceTheme.typography.bodyLarge,
                        )
                        ChoiceOutlinedTextField(
                            model.form.email,
                            modifier = Modifier.testTag("emailInput"),
                            label = { Text(text = FormattedText(FeedbackStrings.emailLabel)) },
                        )
                        // The loyalty account number is bound under the test tag
                        // choicePrivilegesInput, so UI tests must use that tag to reach it.
                        ChoiceOutlinedTextField(
                            model.form.loyaltyAccountNumber,
                            modifier = Modifier.testTag("choicePrivilegesInput"),
                            label = { Text(text = FormattedText(FeedbackStrings.choicePrivilegesLabel)) },
                        )
                    }
                    // Passing model::submit as a reference means the button does no work of its
                    // own; any check before sending belongs to submit.
                    ChoicePrimaryBookingButton(
                        onClick = model::submit,
                        modifier = Modifier.testTag("submitFeedbackBTN"),
                    ) {
                        Text(text = FormattedText(FeedbackStrings.submitButton))
                    }
                }
            }
        }
        // Placed after the when rather than inside a branch, so it is composed in every state and
        // model.events is handled during loading and in the External case too.
        ScreenEffectHandler(model.events)
    }
}
