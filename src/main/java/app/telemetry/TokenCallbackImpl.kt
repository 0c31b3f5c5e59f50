package app.telemetry

import java.net.URL

/**
 * Receives the fingerprint page's messages for [url]: a message carrying a token becomes the
 * domain's new data, any other is reported as a failure.
 */
internal class TokenCallbackImpl(
    private val owner: FingerprintWebView,
    url: URL,
) : UrlTarget(url) {

    val errorReporter: InterrogationErrorReporter?
        get() = owner.callback as InterrogationErrorReporter?

    override fun onUrlEvent(text: String) {
        val reporter = errorReporter ?: return
        val token = ClientToken(text)
        if (token.ctoken.isNullOrEmpty()) {
            reporter.reportFailure(url.host, url.toString(), "no token in message", 3)
            return
        }
        val domainData = DomainData(url.host, owner.userAgent, token, StatusTracker.primaryConfig)
        domainData.extendExpiry()
        reporter.handleFingerprint(domainData)
    }
}
