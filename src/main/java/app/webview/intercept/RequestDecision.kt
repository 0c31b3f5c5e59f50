/*
 * Outcomes an interceptor returns: let the request through, substitute another, or block it.
 */
package app.webview.intercept

sealed interface RequestDecision {
    data object Allow : RequestDecision
    data class Modify(val request: WebRequest) : RequestDecision
    data object Reject : RequestDecision
}
