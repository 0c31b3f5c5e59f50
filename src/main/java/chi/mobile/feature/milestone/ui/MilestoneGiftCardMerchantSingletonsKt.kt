/*
 * One top-level composable lambda, run inside a row, that shows the display string looked up by
 * IconStyle.zoomKey.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import ui.style.IconStyle
import text.DisplayStringResource

internal val primaryButtonLambda: @Composable RowScope.() -> Unit = {
    DisplayStringResource(
        linkKey = IconStyle.zoomKey,
    )
}
