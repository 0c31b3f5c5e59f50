/*
 * Holds one shared composable lambda for the amenities secondary button's content: a text label
 * from ScreenRegistry.amenitiesButtonLabel followed by an icon.
 */
package property.amenities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import chi.mobile.design.DesignIcons
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.screens.ScreenRegistry
import theme.AppTheme

/**
 * Content of the secondary button shown below the amenity groups.
 */
internal object AmenitySingletons {
    /**
     * Kept as a value so callers pass the same lambda instance; the Row spaces label and icon 12
     * dp apart and centers them vertically.
     */
    val secondaryButtonContent: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(ScreenRegistry.amenitiesButtonLabel),
                style = AppTheme.typography.buttonLabel
            )
            Icon(
                painter = painterResource(
                    DesignIcons.buttonIcon
                ),
                contentDescription = null
            )
        }
    }
}
