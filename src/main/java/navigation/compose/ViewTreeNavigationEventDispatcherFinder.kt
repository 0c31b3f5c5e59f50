/*
 * Finds the navigation event dispatcher owner by passing the current Compose LocalView to
 * NavigationViewUtils.findNavigationOwner; the result may be null.
 */
package navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.backnavigation.NavigationEventDispatcherOwner
import app.backnavigation.NavigationViewUtils

object ViewTreeNavigationEventDispatcherFinder {

    @Composable
    fun findDispatcherOwner(): NavigationEventDispatcherOwner? {
        return NavigationViewUtils.findNavigationOwner(LocalView.current)
    }
}
