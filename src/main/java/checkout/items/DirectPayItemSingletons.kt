/*
 * Builds the content for a payment choice row: an image beside an icon button that opens an
 * explanatory dialog. The getter returns one lambda held by the object, so every caller shares the
 * same instance. The private title, body, icon and empty-block lambdas are handed to ChoiceDialog
 * and IconButton. Dialog visibility is remembered state local to each place the lambda is
 * composed.
 */
package checkout.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceTertiaryButton
import app.resid.DrawableResIds
import app.resid.StringResources

object DirectPayItemSingletons {
    /**
     * Returns the stored lambda instead of building a new one, so the reference stays the same
     * across calls and recompositions.
     */
    fun getChoiceRadioContent(): @Composable RowScope.() -> Unit {
        return choiceRadioContent
    }

    // Radio content: image plus a button that opens an explanatory dialog.
    private val choiceRadioContent: @Composable RowScope.() -> Unit = {
        var showDialog by remember { mutableStateOf(false) }
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(DrawableResIds.directPayImage),
                contentDescription = stringResource(StringResources.directPayImageDescription)
            )
            // Setting the flag recomposes this lambda, so the if-block below runs and shows the
            // dialog.
            IconButton(onClick = { showDialog = true }, content = buttonContent)
        }
        if (showDialog) {
            // Both the tertiary button and the final lambda clear the flag, so the dialog can be
            // closed either way. Nothing else resets it.
            ChoiceDialog(
                dialogTitleContent,
                dialogBodyContent,
                dialogContentBlock,
                {
                    ChoiceTertiaryButton({ showDialog = false }) {
                        Text(stringResource(StringResources.directPayDialogDismiss))
                    }
                },
                { showDialog = false }
            )
        }
    }

    /**
     * These vals are declared after choiceRadioContent but are only read when that lambda runs,
     * after the object is initialized.
     */
    private val dialogBodyContent: @Composable () -> Unit = {
        Text(stringResource(StringResources.directPayDialogText))
    }

    private val buttonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResIds.directPayDialogButtonIcon),
            contentDescription = stringResource(StringResources.directPayDialogButtonDescription),
            tint = MaterialTheme.colors.primaryVariant
        )
    }

    private val dialogTitleContent: @Composable () -> Unit = {
        Text(stringResource(StringResources.directPayDialogTitle))
    }

    /**
     * Empty, so the slot that receives it draws nothing.
     */
    private val dialogContentBlock: @Composable RowScope.() -> Unit = {}
}
