/*
 * Immutable diagnostic report with a code, stack trace, severity and string details.
 */
package diagnostics

data class DiagnosticRequestModel(
    val code: String,
    val stackTrace: String,
    val severity: DiagnosticSeverity,
    val additionalInformation: Map<String, String>
) {
    /**
     * Gives the same text as the generated data-class toString.
     */
    override fun toString(): String {
        return "DiagnosticRequestModel(code=$code, stackTrace=$stackTrace, severity=$severity, additionalInformation=$additionalInformation)"
    }
}
