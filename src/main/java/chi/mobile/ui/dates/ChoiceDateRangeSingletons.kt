/*
 * Holds one shared composable lambda that draws a vertical divider padded on both sides by the
 * theme's horizontal spacing.
 */
package chi.mobile.ui.dates

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceVerticalDivider as choiceVerticalDivider
import ia.ChoiceTheme

internal object ChoiceDateRangeSingletons {

    /**
     * As a property of an object, this lambda is created once and every caller reuses that same
     * instance.
     */
    val content: @Composable () -> Unit = @Composable {
        choiceVerticalDivider(
            modifier = Modifier.padding(
                horizontal = ChoiceTheme.spacing.horizontalPadding,
            )
        )
    }
}
