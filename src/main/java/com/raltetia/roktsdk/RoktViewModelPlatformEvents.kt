/*
 * Splits SDK platform events into ordinary events and diagnostics. Ordinary events are converted
 * to network events and posted as one batch. Diagnostics are then handled one by one: they may
 * unload the placement, and they are deduplicated through the view model's
 * sentDiagnosticsMessages.
 */
package com.raltetia.roktsdk

import diagnostics.DiagnosticSeverity
import diagnostics.DiagnosticType
import event.model.EventSignal
import event.model.SdkEvent
import network.event.NetworkEvent
import network.event.NetworkEventNameValue
import java.util.UUID

internal suspend fun RoktViewModel.handlePlatformEvents(platformEvents: List<SdkEvent>) {
    // Each event's parentGuid is looked up in tokenMap, which handleSuccessResponse fills, and
    // falls back to an empty string for unknown keys. Every event gets a fresh random UUID, and
    // null attributes become an empty list.
    val events = platformEvents.filter { it.signal != EventSignal.SignalSdkDiagnostic }.map { platformEvent ->
        val token = tokenMap[platformEvent.key] ?: ""
        NetworkEvent(
            name = platformEvent.name,
            type = platformEvent.signal.toNetworkEventType(),
            key = platformEvent.key,
            parentGuid = token,
            value = platformEvent.value,
            id = UUID.randomUUID().toString(),
            attributes = platformEvent.attributes?.map { attribute ->
                NetworkEventNameValue(attribute.key, attribute.value)
            } ?: listOf(),
            nameValues = platformEvent.nameValues.map { nameValue ->
                NetworkEventNameValue(nameValue.name, nameValue.value)
            }
        )
    }

    // The repository call is skipped when the input was empty or held only diagnostics.
    if (events.isNotEmpty()) {
        eventRepository.postEvents(events)
    }

    val diagnostics = platformEvents.filter { it.signal == EventSignal.SignalSdkDiagnostic }

    diagnostics.forEach { diagnostic ->
        val stackTrace = diagnostic.attributes?.get("stacktrace")
        // This check runs before deduplication, so a repeated placeholder mismatch sends an unload
        // every time.
        if (stackTrace?.contains("Plugin targetElementSelector does not match the location") == true) {
            sendUnload(Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER)
        }
        // A stack trace is posted only the first time it is seen. A missing one is stored as null
        // and posted as an empty string.
        if (stackTrace !in sentDiagnosticsMessages) {
            sentDiagnosticsMessages.add(stackTrace)
            roktDiagnosticRepository.postDiagnostics(
                DiagnosticType.VIEW,
                stackTrace.orEmpty(),
                DiagnosticSeverity.WARNING,
                diagnostic.name
            )
        }
    }
}
