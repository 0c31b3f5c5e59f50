package support.feedback.ui

import analytics.AnalyticsScope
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
import androidx.compose.ui.semantics.r
import androidx.compose.ui.semantics.semantics
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.support.feedback.FeedbackOrigin
import chi.mobile.feature.support.feedback.FeedbackScreenModel
import components.text
import app.feature.feedback.ScreenEffectHandler
import themeresources.ChoiceOutlinedDropdownMenu
import themeresources.ChoiceOutlinedTextField
import app.design.modifier.screenPaddingAll
import resources.FeedbackStrings
import scaffold.ScaffoldWithOptionalTitle
import ia.ChoiceTheme

@Composable
public fun FeedbackScreen(model: FeedbackScreenModel) {
    AnalyticsScope {
        // Collecting as state recomposes this screen on every emission, and each new value picks a
        // branch below.
        val state = model.state.collectAsState().value
        when (state) {
            is FeedbackOrigin.Init -> ChoiceLoadingDialog(
                backgroundColor = Color.g(),
                indicatorColor = MaterialTheme.colorScheme.x(),
            )
            is FeedbackOrigin.External -> Box(modifier = Modifier.fillMaxSize())
            is FeedbackOrigin.Internal -> ScaffoldWithOptionalTitle(
                title = FeedbackStrings.screenTitle,
            ) {
                // Large spacing separates the heading, topic, and contact groups, while the nested
                // columns use medium spacing within each group.
                Column(
                    modifier = Modifier.screenPaddingAll(),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.large),
                    horizontalAlignment = Alignment.Start,
                ) {
                    text(
                        text =
                            FeedbackStrings.pageTitle,
                        modifier =
                            Modifier.testTag("pageTitleText").semantics { r() },
                        style =
                            ChoiceTheme.typography.titleLarge,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                    ) {
                        text(
                            text = FeedbackStrings.feedbackPrompt,
                            modifier =
                                Modifier.testTag("feedbackPromptText").semantics { r() },
                            style =
                                ChoiceTheme.typography.bodyLarge,
                        )
                        // The dropdown and text fields take their state from `model.form`, so
                        // input stays in the model rather than in this composable.
                        ChoiceOutlinedDropdownMenu(
                            model =
                                model.form.feedbackOptions,
                            placeholder = { text(text = FeedbackStrings.topicPlaceholder) },
                            modifier = Modifier.testTag("topicSelectionDropdown"),
                        )
                        // Equal `minLines` and `maxLines` fix the field's height at six lines;
                        // longer comments scroll inside it instead of growing the layout.
                        ChoiceOutlinedTextField(
                            model.form.feedbackText,
                            modifier = Modifier.testTag("commentInput"),
                            label = { text(text = FeedbackStrings.commentLabel) },
                            placeholder = { text(text = FeedbackStrings.commentPlaceholder) },
                            singleLine = false,
                            maxLines = 6,
                            minLines = 6,
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                    ) {
                        text(
                            modifier =
                                Modifier.testTag("yourInformationHeader").semantics { r() },
                            text =
                                FeedbackStrings.yourInformationHeader,
                            style =
                                ChoiceTheme.typography.bodyLarge,
                        )
                        ChoiceOutlinedTextField(
                            model.form.feedbackEmailAddress,
                            modifier = Modifier.testTag("emailInput"),
                            label = { text(text = FeedbackStrings.emailLabel) },
                        )
                        ChoiceOutlinedTextField(
                            model.form.priviledgesText,
                            modifier = Modifier.testTag("choicePrivilegesInput"),
                            label = { text(text = FeedbackStrings.choicePrivilegesLabel) },
                        )
                    }
                    // Tapping the button only calls `submit`; whatever it does with the form
                    // happens in the model.
                    ChoicePrimaryBookingButton(
                        onClick = model::submit,
                        modifier = Modifier.testTag("submitFeedbackBTN"),
                    ) {
                        text(text = FeedbackStrings.submitButton)
                    }
                }
            }
        }
        // Effects are collected outside the `when`, so they are handled in every state, including
        // while loading and on the empty External branch.
        ScreenEffectHandler(model.effects)
    }
}
