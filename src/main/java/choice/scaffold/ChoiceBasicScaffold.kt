package choice.scaffold

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.resources4.FormattedText
import scaffold.BasicScaffold
import scaffold.ScaffoldWithOptionalTitle
import scaffold.ScaffoldWithTitle
import theme.AppTheme
import ui.displaytext.DisplayText

// The Choice screen scaffold is scaffold.BasicScaffold under the name the screens import; its
// title comes from a composable lambda, as a DisplayText, or as a string resource.

/** The scaffold with the title [title] produces. */
@Composable
fun ChoiceBasicScaffold(
    title: @Composable () -> DisplayText,
    modifier: Modifier = Modifier,
    subtitle: @Composable () -> DisplayText = { DisplayText.none() },
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    containerColor: Color = AppTheme.colors.palette.background,
    contentWindowInsets: WindowInsets = WindowInsets.systemBars,
    content: @Composable () -> Unit,
) = BasicScaffold(
    title = title,
    modifier = modifier,
    actionIcon = subtitle,
    actions = actions,
    navigationIcon = navigationIcon,
    snackbarHost = snackbarHost,
    bottomBar = bottomBar,
    containerColor = containerColor,
    contentWindowInsets = contentWindowInsets,
    content = content,
)

/** The scaffold titled [title]. */
@Composable
fun ChoiceBasicScaffold(
    title: DisplayText,
    modifier: Modifier = Modifier,
    subtitle: DisplayText = DisplayText.none(),
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = ScaffoldWithTitle(
    title = title,
    modifier = modifier,
    actionIcon = subtitle,
    actions = actions,
    navigationIcon = navigationIcon,
    snackbarHost = snackbarHost,
    bottomBar = bottomBar,
    content = content,
)

/** The scaffold titled with the string resource [title], and [subtitle] when there is one. */
@Composable
fun ChoiceBasicScaffold(
    title: FormattedText,
    modifier: Modifier = Modifier,
    subtitle: FormattedText? = null,
    actions: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) = ScaffoldWithOptionalTitle(
    title = title,
    modifier = modifier,
    subtitle = subtitle,
    actions = actions,
    navigationIcon = navigationIcon,
    snackbarHost = snackbarHost,
    bottomBar = bottomBar,
    content = content,
)
