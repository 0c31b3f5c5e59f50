/*
 * Holds a shared composable that fills the primary booking button's row with the localized
 * view-rooms text.
 */
package chi.mobile.feature.property.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources4.FormattedText
import strings.Strings
import app.ui.text2.displayText

internal object PropertyScreenLambdas {
    val primaryBookingButtonContent: @Composable RowScope.() -> Unit = {
        displayText(
            FormattedText(Strings.viewRooms),
        )
    }
}
