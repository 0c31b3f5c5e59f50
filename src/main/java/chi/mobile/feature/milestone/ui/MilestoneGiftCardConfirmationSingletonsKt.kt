/*
 * Top-level composable lambdas, each created once and reused, that fill content slots: three show
 * a display string looked up by key, and the icon slot shows nothing.
 */
package chi.mobile.feature.milestone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import ui.style.IconStyle
import text.DisplayStringResource

/**
 * The empty body leaves the icon slot blank.
 */
internal val iconLambda: @Composable () -> Unit = {
}

internal val tertiaryButtonLambda: @Composable RowScope.() -> Unit = {
    DisplayStringResource(linkKey = PropertyKeys.getTertiaryButtonKey())
}

internal val textLambda: @Composable () -> Unit = {
    DisplayStringResource(
        linkKey = IconStyle.strokeKey,
    )
}

internal val trailingIconLambda: @Composable () -> Unit = {
    DisplayStringResource(
        linkKey = IconStyle.deleteKey,
    )
}
