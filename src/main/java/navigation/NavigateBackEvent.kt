package navigation

/** The Kotlin callers' name for [events.NavigateBackEvent]: one event, which the sign-in dialog receives. */
typealias NavigateBackEvent = events.NavigateBackEvent
