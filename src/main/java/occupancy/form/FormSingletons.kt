/*
 * Holds a composable lambda that renders the titleRes resource text, so callers can pass it as a
 * label slot.
 */
package occupancy.form

import androidx.compose.runtime.Composable
import nc.IconResourceIds
import app.ui.text2.displayTextSource
import ui.displaytext.resourceText

object FormSingletons {

    val roomOccupancyFormContent: @Composable (() -> Unit) = {
        showTitle()
    }

    @Composable
    private fun showTitle(){
        displayTextSource(
            resourceText(
                IconResourceIds.titleRes(),
            ),
        )
    }


}
