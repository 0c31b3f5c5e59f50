/*
 * Stores a navigation owner as a view tag and finds it by walking upward from a view, so the
 * nearest tagged view wins.
 */
package app.backnavigation

import android.view.View
import app.resources3.ViewTreeParents

internal fun View.findNavigationOwner(): NavigationEventDispatcherOwner? {
    var currentView: View? = this
    while (currentView != null) {
        // A tag of any other type is treated as absent, and the search moves on to the parent.
        val navigationOwner = currentView.getTag(ResourceIds.resourceId) as? NavigationEventDispatcherOwner
        if (navigationOwner != null) {
            return navigationOwner
        }

        // A parent that is not a View ends the loop, and the search returns null.
        currentView = ViewTreeParents.findParent(currentView) as? View
    }
    return null
}

/**
 * Overwrites any owner already tagged on this view.
 */
internal fun View.setNavigationOwner(navigationEventDispatcherOwner: NavigationEventDispatcherOwner) =
    setTag(ResourceIds.resourceId, navigationEventDispatcherOwner)
