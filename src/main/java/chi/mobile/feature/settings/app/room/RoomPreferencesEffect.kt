/*
 * Commands sent through the screen model's effects flow to show or hide a loading message or a
 * one-button dialog.
 */
package chi.mobile.feature.settings.app.room

import ui.displaytext.DisplayText

sealed interface RoomPreferencesEffect {
    data class ShowLoading(val message: DisplayText) : RoomPreferencesEffect

    object HideLoading : RoomPreferencesEffect

    data class ShowDialog(
        val title: DisplayText,
        val message: DisplayText,
        val button: DisplayText,
    ) : RoomPreferencesEffect

    object HideDialog : RoomPreferencesEffect
}
