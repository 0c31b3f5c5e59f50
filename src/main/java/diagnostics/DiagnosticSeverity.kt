/*
 * Severity carried by DiagnosticRequestModel; ordinals rise from INFO to ERROR.
 */
package diagnostics

enum class DiagnosticSeverity {
    INFO,
    WARNING,
    ERROR
}
