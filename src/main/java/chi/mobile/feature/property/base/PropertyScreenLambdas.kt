package chi.mobile.feature.property.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import resources.plainStringResource
import strings.Strings
import text.displayLocalizedText

/**
 * Kept as an object property so every use shares one lambda instance rather than building a new
 * one on each recomposition.
 */
internal object PropertyScreenLambdas {
    val primaryBookingButtonContent: @Composable RowScope.() -> Unit = {
        displayLocalizedText(
            Strings.viewRooms.plainStringResource(),
        )
    }
}
