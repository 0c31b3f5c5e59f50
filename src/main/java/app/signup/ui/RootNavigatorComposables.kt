/*
 * Gives nested screens access to a root Voyager navigator through a static composition local.
 * RootNavigator creates the Navigator and wraps its content in LocalRootNavigator, which captures
 * LocalNavigator.current and provides it as localRootNavigator.
 */
package app.signup.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.NavigatorDisposeBehavior

/**
 * The default is null, so reading it outside any provider yields no navigator instead of throwing.
 */
val localRootNavigator = staticCompositionLocalOf<Navigator?> { null }

@Composable
fun LocalRootNavigator(content: @Composable () -> Unit) {
    ProvideLocalRootNavigator(
        navigator = LocalNavigator.current,
        content = content,
    )
}

@Composable
fun ProvideLocalRootNavigator(
    navigator: Navigator?,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        localRootNavigator provides navigator,
        content = content,
    )
}

@Composable
fun RootNavigator(
    screen: Screen,
    options: NavigatorDisposeBehavior = NavigatorDisposeBehavior(),
    predicate: (Screen) -> Boolean = { true },
    content: @Composable (Navigator) -> Unit = { CurrentScreen() },
) {
    Navigator(
        screen = screen,
        disposeBehavior = options,
        onBackPressed = predicate,
    ) {
        // This runs inside Navigator's content, so the navigator captured here is the one just
        // created.
        LocalRootNavigator { content(it) }
    }
}
