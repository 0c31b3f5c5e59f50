/*
 * Converts a creative signal to the event signal of the same name, for both response kinds.
 */
package event.model

import app.creative.CreativeSignal

fun CreativeSignal.toEventSignal(): EventSignal =
    when (this) {
        CreativeSignal.SignalResponse -> EventSignal.SignalResponse
        CreativeSignal.SignalGatedResponse -> EventSignal.SignalGatedResponse
    }
