/*
 * Renders the check-in screen's preview area plus the titles, messages and button labels of two
 * prompts, each text looked up from CheckInStrings through stringResource when composed. As object
 * properties, the lambdas are created once and reused.
 */
package chi.mobile.feature.checkin.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import navigation.ModifyScreenPreview
import androidx.compose.ui.res.stringResource
import strings.CheckInStrings
import app.ui.text2.Text as AppText

// Shared composable lambdas for the check-in screen's slots and button labels.
internal object CheckInComposables {
    /**
     * Draws the preview instead of text, so no string lookup happens here.
     */
    val checkInTopContent: @Composable () -> Unit = { ModifyScreenPreview.Preview() }

    val firstPromptTitleContent: @Composable () -> Unit = {
        AppText(stringResource(CheckInStrings.firstPromptTitle))
    }

    val firstPromptMessageContent: @Composable () -> Unit = {
        AppText(stringResource(CheckInStrings.firstPromptMessage))
    }

    /**
     * The RowScope receiver means this runs only inside a row scope, such as a button's content
     * slot.
     */
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        AppText(stringResource(CheckInStrings.confirmLabel))
    }

    val firstDismissButtonContent: @Composable RowScope.() -> Unit = {
        AppText(stringResource(CheckInStrings.dismissLabel))
    }

    val secondPromptTitleContent: @Composable () -> Unit = {
        AppText(stringResource(CheckInStrings.secondPromptTitle))
    }

    /**
     * Shows the same dismissLabel as firstDismissButtonContent but is a separate property.
     */
    val secondDismissButtonContent: @Composable RowScope.() -> Unit = {
        AppText(stringResource(CheckInStrings.dismissLabel))
    }

    val secondPromptMessageContent: @Composable () -> Unit = {
        AppText(stringResource(CheckInStrings.secondPromptMessage))
    }

    /**
     * Draws nothing, for a slot that must be filled but stay blank.
     */
    val emptyContent: @Composable () -> Unit = {}
}
