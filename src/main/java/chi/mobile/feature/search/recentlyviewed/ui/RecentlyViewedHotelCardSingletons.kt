/*
 * Holds composable lambdas for a hotel card's favorite toggle and booking label. They are created
 * once in an object, so callers can pass the same instances on every composition. The toggle
 * button gets toggle semantics from the toggleable modifier.
 */
package chi.mobile.feature.search.recentlyviewed.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.extra.SymbolTable
import dev.icerock.moko.resources.compose.stringResource
import app.ui.text2.displayText
import chi.mobile.design.IconButtonColors
import chi.mobile.design.ChoiceFavoriteIconButtonSmall

internal object RecentlyViewedHotelCardSingletons {

    val cardLambda: @Composable (selected: Boolean, colors: IconButtonColors, onClick: () -> Unit) -> Unit =
        { selected, colors, onClick -> Card(selected = selected, colors = colors, onClick = onClick) }

    val bookingButtonLambda: @Composable RowScope.() -> Unit =
        { BookingButton() }

    @Composable
    private fun Card(
        selected: Boolean,
        colors: IconButtonColors,
        onClick: () -> Unit,
    ) {
        // Both the button's own onClick and the toggleable change callback invoke onClick. The
        // selected value only feeds the toggle state, so the caller must update it for the toggle
        // to flip.
        ChoiceFavoriteIconButtonSmall(
            onClick = onClick,
            modifier = Modifier.toggleable(
                value = selected,
                onValueChange = { onClick() },
            ),
            colors = colors,
        )
    }

    @Composable
    private fun RowScope.BookingButton() {
        // The label is read from SymbolTable.bookingButtonLabel when this composes.
        displayText(
            text = stringResource(SymbolTable.bookingButtonLabel),
        )
    }
}
