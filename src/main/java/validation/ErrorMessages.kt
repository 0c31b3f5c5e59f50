/*
 * Provides a message factory that ignores its Int argument and always returns the generic resource
 * text.
 */
package validation

import app.events.EventTypes
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

val messageFactory: (Int) -> DisplayText = { buildMessage(it) }

private fun buildMessage(it: Int): DisplayText =
    EventTypes.instance.genericKey().resourceText()
