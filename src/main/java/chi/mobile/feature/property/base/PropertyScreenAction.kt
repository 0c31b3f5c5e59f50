/*
 * Defines the two actions the property screen handles: a request to toggle favorites, and a
 * favorites result carrying a message and icon.
 */
package chi.mobile.feature.property.base

import ui.displaytext.DisplayText
import app.feature.feedback.MessageIcon

sealed interface PropertyScreenAction {
    data object FavoritesAction : PropertyScreenAction
    data class FavoritesEventReceived(
        val message: DisplayText,
        val icon: MessageIcon,
    ) : PropertyScreenAction
}
