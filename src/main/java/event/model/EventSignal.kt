/*
 * Kinds of signal an event can carry, from load and impression through dismissal and diagnostics.
 */
package event.model

enum class EventSignal {
    SignalLoadComplete,
    SignalImpression,
    SignalViewed,
    SignalInitialize,
    SignalGatedResponse,
    SignalResponse,
    SignalDismissal,
    SignalActivation,
    SignalSdkDiagnostic,
    SignalCartItemInstantPurchaseInitiated
}
