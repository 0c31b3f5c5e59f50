/*
 * Supplies two composable lambdas, each rendering one text label read through plainStringResource,
 * with ids from IconResourceIds; each public property just calls a private composable.
 */
package booking.rooms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayText
import resources.plainStringResource
import strings.IconResourceIds

internal object RoomDetailsButtons {

    val defaultContent: @Composable () -> Unit = { renderDefaultContent() }

    /**
     * The RowScope receiver means this lambda can only run where a row scope is available, such as
     * a Row's content slot.
     */
    val choiceContent: @Composable RowScope.() -> Unit = { renderChoiceContent() }

    @Composable
    private fun renderDefaultContent() {
        displayText(
            text = plainStringResource(IconResourceIds.roomDetailsSectionText()),
        )
    }

    @Composable
    private fun RowScope.renderChoiceContent() {
        displayText(
            text = plainStringResource(IconResourceIds.secondaryBookingButtonText()),
        )
    }
}
