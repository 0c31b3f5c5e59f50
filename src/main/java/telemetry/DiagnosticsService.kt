/*
 * Posts a diagnostic report with its call stack. Severity defaults to ERROR, and the session,
 * campaign and extra info are optional.
 */
package telemetry

import diagnostics.DiagnosticSeverity
import diagnostics.DiagnosticType

interface DiagnosticsService {
    suspend fun postDiagnostics(
        message: DiagnosticType,
        callStack: String,
        severity: DiagnosticSeverity = DiagnosticSeverity.ERROR,
        sessionId: String? = null,
        campaignId: String? = null,
        additionalInfo: Map<String, String>? = null
    )
}
