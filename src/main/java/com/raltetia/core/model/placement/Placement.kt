/*
 * Maps signal types to event types, and creative links to anchor HTML.
 */
package com.raltetia.core.model.placement

import event.EventType

/**
 * The when has no else branch, so any new SignalType case must be mapped here.
 */
internal fun SignalType.mapSignalType(): EventType {
    return when (this) {
        SignalType.SignalResponse -> EventType.SignalResponse
        SignalType.SignalGatedResponse -> EventType.SignalGatedResponse
    }
}

internal fun CreativeLink.toAnchorHtml(): String {
    return "<a href=\"${this.url}\">${this.text}</a>"
}
