package chi.feature.base.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's top bar ([ChoiceTopAppBar]) under the name the screens call it by. A [stacked] bar
 * sits flat on the content under it, with no elevation of its own.
 */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    stacked: Boolean = false,
    navigationIcon: (@Composable () -> Unit)? = null,
    elevation: Dp = if (stacked) 0.dp else AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {},
) = ChoiceTopAppBar(
    title = title,
    modifier = modifier,
    navigationIcon = navigationIcon,
    elevation = elevation,
    actions = actions,
)
