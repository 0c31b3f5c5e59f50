package home.hotels.recentlyviewed.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources.Strings
import app.ui.text2.displayText
import androidx.compose.ui.res.stringResource

object RecentlyViewedHotelsEmptyComposables {

    /**
     * Exposed as a lambda so callers can pass it as a RowScope content slot for the button.
     */
    val buttonLambda: @Composable (RowScope) -> Unit = { button ->
        PrimaryBookingButtonContent(button)
    }

    // Label of the primary booking button shown when there are no recently viewed hotels.
    @Composable
    private fun PrimaryBookingButtonContent(button: RowScope) {
        displayText(stringResource(Strings.recentlyViewedEmptyButton))
    }
}
