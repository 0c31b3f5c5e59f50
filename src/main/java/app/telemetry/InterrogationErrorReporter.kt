package app.telemetry

import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Handles error reporting for token interrogation failures
 */
internal class InterrogationErrorReporter(
    private val controller: TokenManager
) : UrlTokenListener {

    override fun reportFailure(domain: String, fullurl: String, msg: String, retryTimes: Int) {
        // Once asleep, the failure has already been handled, so return before any teardown or
        // logging.
        if (controller.state.state == SdkStatus.SLEEP) return

        // tear down webview
        controller.webViewController?.tearDown()

        RemoteLogger.log(
            LogEvent.InterrogationTokenNotReceived,
            "$domain - $msg"
        )

        // Stored data is reused only when it is for the failing domain. Otherwise fresh data is
        // built, and that throws if userAgent is null.
        val lastInterrogationRequestDomainData = controller.domainData2?.takeIf { it.domain == domain }
            ?: run {
                Logger2.log(2, 22320L, domain)
                DomainData(domain, controller.userAgent!!)
            }
        // The user agent is refreshed only when one is known.
        if (!controller.userAgent.isNullOrEmpty()) {
            lastInterrogationRequestDomainData.setUserAgent(controller.userAgent!!)
        }

        // Mark the token not ready before saving, so the saved entry is stored as not ready.
        lastInterrogationRequestDomainData.markTokenNotReady()
        // retryTimes goes with the SLEEP state.
        controller.updateState(SdkState(state = SdkStatus.SLEEP, retryTimes = retryTimes))
        controller.setTokenWithExpiry(
            lastInterrogationRequestDomainData,
            controller.settings.expiry(),
            TimeConverter.timeUnit
        )
    }

    override fun handleHeaders(headers: HashMap<String, String?>) {
        // Keys must match exactly; a missing header is passed on as null.
        val kpSdkH = headers["x-kpsdk-h"]
        val kpSdkFc = headers["x-kpsdk-fc"]

        controller.storeHashHeader(kpSdkH, kpSdkFc)
    }

    override fun handleFingerprint(fingerprint: DomainData) {
        RemoteLogger.log(
            LogEvent.E,
        )
        controller.setDomainData(fingerprint)
        Logger2.log(8, 22303L, fingerprint.domain)
        controller.updateDomainData(
            fingerprint,
            TimeConverter.lifetimeOf(controller.domainData2),
            TimeConverter.timeUnit,
        )
        controller.resetWebView()
        controller.configProvider.refresh()
        controller.onInterrogationDone()
        // This cast throws unless the store is a DomainDataStoreImpl.
        val domainDataStore = controller.tokenRepository.domainDataStore as DomainDataStoreImpl
        val context = controller.context
        // The save runs on the store's dispatcher, so this method returns before the fingerprint
        // is written.
        CoroutineScope(domainDataStore.dispatcher).launch {
            domainDataStore.store(context, fingerprint)
        }
    }
}
