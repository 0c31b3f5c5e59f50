/*
 * Renders the direct-pay row: an image followed by an info button that opens an explanatory
 * dialog. The row and the dialog share one remembered showDialog flag. Tapping the info icon sets
 * it, and both the dialog's dismiss request and its only button clear it, so the dialog leaves
 * composition. The icon, title, text and button label are held as composable lambdas in private
 * fields, so content only wires them together.
 */
package payment.booking.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import assets.PropertyImages
import app.keys.PropertyKeys
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ThemeTokens
import resources.painterResource
import androidx.compose.ui.res.painterResource
import resources.plainStringResource
import payment.di.StyleTokens
import app.ui.text2.displayText
import theme.AppTheme

internal object DirectPayItemComposables {
    /**
     * Held in a field, so one lambda instance is passed to IconButton on every recomposition; the
     * tint follows the theme's primary icon colour.
     */
    private val infoIcon: @Composable () -> Unit = {
        Icon(
            painterResource(ThemeTokens.infoIcon),
            plainStringResource(PropertyKeys.infoIconDescription),
            tint = AppTheme.colors.icon.primary,
        )
    }

    private val dialogIcon: @Composable () -> Unit = {
    }

    private val dialogTitle: @Composable () -> Unit = {
        displayText(plainStringResource(StyleTokens.directPayDialogTitle))
    }

    private val dialogText: @Composable () -> Unit = {
        displayText(plainStringResource(StyleTokens.directPayDialogText))
    }

    private val dismissButtonLabel: @Composable RowScope.() -> Unit = {
        displayText(plainStringResource(PropertyKeys.dismissButtonText))
    }

    /**
     * showDialog is remembered per call site, so each placement of content keeps its own dialog
     * state, and the flag starts again at false if the row leaves composition.
     */
    val content: @Composable () -> Unit = {
        var showDialog by remember { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(PropertyImages.directPayImage),
                plainStringResource(PropertyKeys.directPayImageDescription),
            )
            IconButton(onClick = { showDialog = true }, content = infoIcon)
        }
        if (showDialog) {
            // Composed only while showDialog is true; the confirm button just clears the flag, so
            // the dialog offers nothing beyond closing it.
            ChoiceAlertDialog(
                onDismissRequest = { showDialog = false },
                icon = dialogIcon,
                title = dialogTitle,
                text = dialogText,
                confirmButton = {
                    TertiaryButton(onClick = { showDialog = false }, content = dismissButtonLabel)
                },
            )
        }
    }
}
