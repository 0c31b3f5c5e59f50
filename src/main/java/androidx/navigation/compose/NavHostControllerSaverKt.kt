package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

private fun d(
    context: Context
): Saver<NavHostController, Any> = Saver(
    save = { it.saveState() },
    restore = { g(context).apply { restoreState(it as Bundle) } }
)

/**
 * Creates and remembers a [NavHostController] along with the required navigators,
 * restoring its saved state when it is recreated.
 */
@Composable
public fun rememberNavController(
    vararg navigators: Navigator<out NavDestination>
): NavHostController {
    val context = LocalContext.current
    // navigators are the remember inputs. A different set drops the saved instance and builds a
    // new one through g.
    return rememberSaveable(inputs = *navigators, saver = d(context)) {
        g(context)
    }.apply {
        // This runs on every recomposition, after both creation and restore.
        for (navigator in navigators) {
            navigatorProvider.addNavigator(navigator)
        }
    }
}

/**
 * Both first creation and restore call this, so the same three entries are always added.
 */
@Suppress("INVISIBLE_REFERENCE") // ComposeNavGraphNavigator is internal to navigation-compose, whose package this is
private fun g(context: Context): NavHostController {
    return NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavGraphNavigator(
            navigatorProvider
        ))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}
