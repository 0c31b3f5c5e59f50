package app.ui2

import actions.Action
import app.resources4.FormattedText

/**
 * State of a dialog: an optional action with its title and description.
 */
internal data class DialogState(
    val action: Action?,
    val title: FormattedText,
    val description: FormattedText
)
