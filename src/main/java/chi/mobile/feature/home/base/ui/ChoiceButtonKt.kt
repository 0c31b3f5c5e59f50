/*
 * Renders a home-screen button whose style is chosen from the model's type and whose click sends
 * the model's action to the action handler provided by the composition. The caller supplies only
 * the inner row content, which receives the same model, so labels and icons can be drawn from it
 * while styling and click wiring stay here.
 */
package chi.mobile.feature.home.base.ui

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ButtonSize
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceTertiaryButton
import home.model.ButtonModel

@Composable
fun ChoiceButton(
    buttonModel: ButtonModel,
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.(ButtonModel) -> Unit)
) {
    // This is read once per composition from the composition local. Each click lambda below
    // captures this instance, so the handler provided higher up the tree receives every dispatch.
    val actionHandler: ActionHandler = LocalActionHandler.current

    when (buttonModel.type) {
        ButtonModel.ButtonType.PrimarySystem -> {
            ChoicePrimarySystemButton(modifier = modifier, onClick = { actionHandler.dispatch(buttonModel.action) }) {
                content(buttonModel)
            }
        }

        ButtonModel.ButtonType.SecondarySystem -> {
            ChoiceSecondarySystemButton(modifier = modifier, onClick = { actionHandler.dispatch(buttonModel.action) }) {
                content(buttonModel)
            }
        }

        ButtonModel.ButtonType.PrimaryBooking -> {
            ChoicePrimaryBookingButton(modifier = modifier, onClick = { actionHandler.dispatch(buttonModel.action) }) {
                content(buttonModel)
            }
        }

        ButtonModel.ButtonType.SecondaryBooking -> {
            ChoiceSecondaryBookingButton(modifier = modifier, onClick = { actionHandler.dispatch(buttonModel.action) }) {
                content(buttonModel)
            }
        }

        ButtonModel.ButtonType.Tertiary -> {
            ChoiceTertiaryButton(modifier = modifier, onClick = { actionHandler.dispatch(buttonModel.action) }) {
                content(buttonModel)
            }
        }

        // This branch uses the same tertiary component as the branch above and differs only by the
        // compact size, so both types dispatch the same way.
        ButtonModel.ButtonType.TertiaryCompact -> {
            ChoiceTertiaryButton(
                modifier = modifier,
                size = ButtonSize.Compact,
                onClick = { actionHandler.dispatch(buttonModel.action) }
            ) {
                content(buttonModel)
            }
        }
    }
}
