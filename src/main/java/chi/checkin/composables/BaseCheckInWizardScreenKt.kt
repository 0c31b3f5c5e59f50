/*
 * Lays out one check-in wizard step as a full-screen column: the caller's content fills all space
 * above a divider, and a primary button sits below it. That button is driven entirely by the
 * ButtonConfiguration, which supplies its click handler, accessibility label, optional
 * description, enabled flag and text. Content is a BoxScope lambda, so callers can align their
 * children inside the weighted box.
 */
package chi.checkin.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.sp

import app.design.modifier.screenPaddingAll

import app.ui.text2.displayTextSource

import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceHorizontalDivider

import checkin.state.ButtonConfiguration

@Composable
internal fun BaseCheckInWizardScreen(
    buttonConfiguration: ButtonConfiguration,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // weight(1f) gives the box all height left over after the divider and button are measured,
        // so the button stays at the bottom whatever the content's size.
        Box(
            modifier = Modifier.weight(1.0f),
        ) {
            content()
        }
        ChoiceHorizontalDivider()
        PrimarySystemButton(
            onClick = buttonConfiguration.onClick,
            modifier = Modifier.screenPaddingAll().semantics {
                // The fixed tag lets UI tests find the primary button on every screen built with
                // this layout.
                testTag = "primary_action"
                // This replaces the default click action so accessibility services announce
                // onClickLabel; it runs the same handler and returns true to report the action as
                // handled.
                onClick(label = buttonConfiguration.onClickLabel) {
                    buttonConfiguration.onClick()
                    true
                }
                val description = buttonConfiguration.contentDescription
                // A null description leaves contentDescription unset rather than blank, so the
                // button keeps whatever description it would otherwise have.
                if (description != null) {
                    contentDescription = description
                }
            },
            enabled = buttonConfiguration.enabled,
        ) {
            displayTextSource(
                text = buttonConfiguration.text,
                fontSize = 16.sp,
            )
        }
    }
}
