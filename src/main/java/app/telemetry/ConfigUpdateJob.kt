/*
 * Has the target load a URL built from the request domain and the target's local config.
 */
package app.telemetry

internal class ConfigUpdateJob(
    private val target: TokenManager,
    private val request: DomainData,
) {
    fun run() {
        val domain = TokenTiming
            .buildUrl(request.domain, target.localConfig)
        target.loadUrl(domain)
    }
}
