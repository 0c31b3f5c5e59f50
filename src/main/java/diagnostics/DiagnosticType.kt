/*
 * Fifteen diagnostic categories, covering loading, validation, links, three layout problems and
 * cache hits.
 */
package diagnostics

enum class DiagnosticType {
    EVENT,
    EXECUTE,
    INIT,
    FONT,
    VALIDATION,
    WEBVIEW,
    URL,
    LINK,
    VIEW,
    ERROR,
    LAYOUT_CUTOFF,
    LAYOUT_HIDDEN,
    LAYOUT_MISSIZED,
    NOT_INITIALIZED,
    CACHE_HIT
}
