package navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import app.backnavigation.NavigationEventDispatcherOwner

object LocalNavigationEventDispatcherOwner {
    /**
     * Defaults to null, so when no owner is provided in the composition, getDispatcherOwner falls
     * back to the view-tree lookup.
     */
    private val LocalDispatcherOwner = compositionLocalOf<NavigationEventDispatcherOwner?> {
        // By default, no navigation event dispatcher owner instance is provided
        null
    }

    /**
     * Retrieves the current navigation event dispatcher owner instance.
     *
     * The owner provided to the composition is used first; otherwise the owner is looked up
     * in the view tree of the current view. Returns null if neither is available.
     */
    @Composable
    fun getDispatcherOwner(): NavigationEventDispatcherOwner? {
        return LocalDispatcherOwner.current ?: ViewTreeNavigationEventDispatcherFinder.findDispatcherOwner()
    }
}
