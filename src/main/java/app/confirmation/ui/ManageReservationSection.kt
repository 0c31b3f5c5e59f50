/*
 * Renders a ManageReservationModel as a Ribbon title followed by a padded column with the model's
 * message and its action buttons. invoke only forwards to render, so callers can write
 * ManageReservationSection(model). The message goes to HtmlText with link routing when it is a
 * UrlClickableDisplayText, otherwise to plain Text, and each action's style picks which button
 * composable draws it.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ChoiceSecondaryDestructiveButton
import chi.feature.base.ui.ChoiceSecondarySystemButton
import app.ui.text2.HtmlText
import app.ui.text2.Text
import chi.feature.confirmation.main.vm.ManageReservationModel
import feature.common.ui.ButtonStyle
import ribbon.Ribbon
import ui.displaytext.DisplayText
import vu.resolve

object ManageReservationSection {
    @Composable
    operator fun invoke(model: ManageReservationModel, modifier: Modifier = Modifier) = render(model, modifier)

    /**
     * Emits a Ribbon, then a column holding the model's message and one full-width button per
     * entry in model.actions.
     */
    @Composable
    fun render(model: ManageReservationModel, modifier: Modifier = Modifier) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The Ribbon comes before the inner column, so the content padding does not apply to it.
            Ribbon(content = ComposableSingletons.titleLambda)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Copying the property into a local val lets the is-check below smart-cast it,
                // which a property read cannot guarantee.
                val message = model.message
                if (message is DisplayText.UrlClickableDisplayText) {
                    // A link runs the handler its url has in the message; a url with no entry
                    // does nothing.
                    val onLinkClick = remember(model) {
                        { _: String, url: String -> message.urlClickHandlers[url]?.invoke(); Unit }
                    }
                    HtmlText(message.resolve(), onLinkClick = onLinkClick)
                } else {
                    Text(message)
                }
                // This spacer sits between two 8dp spacedBy gaps, so the message and the first
                // button end up 8 + 8 + 8 = 24dp apart.
                Spacer(Modifier.height(8.dp))
                // Buttons keep the list's order; with an empty list none are drawn and the spacer
                // is the column's last child.
                for (button in model.actions) {
                    when (button.style) {
                        // Undefined gets the system-styled button and Destructive the destructive
                        // one; both fill the width and show the label.
                        ButtonStyle.Undefined ->
                            ChoiceSecondarySystemButton(button.buttonAction, Modifier.fillMaxWidth()) {
                                Text(button.label)
                            }

                        ButtonStyle.Destructive ->
                            ChoiceSecondaryDestructiveButton(button.buttonAction, Modifier.fillMaxWidth()) {
                                Text(button.label)
                            }
                    }
                }
            }
        }
    }
}
