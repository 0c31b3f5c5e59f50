/*
 * Holds one shared composable row-content lambda that renders the primary booking button label as
 * text.
 */
package chi.mobile.feature.list.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.Text
import resources.Strings
import ui.displaytext.DisplayText

object ComposableSingletons {
    val lambda: @Composable RowScope.() -> Unit = {
        Text(DisplayText.fromResource(Strings.choicePrimaryBookingButtonLabel))
    }
}
