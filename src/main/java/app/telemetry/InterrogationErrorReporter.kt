package app.telemetry

import app.log.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.HashMap

/**
 * Handles error reporting for token interrogation failures
 */
class InterrogationErrorReporter(
    private val controller: TokenManager
) : ServiceMarker {

    fun reportFailure(domain: String, fullurl: String, msg: String, retryTimes: Int) {
        // Once asleep, the failure has already been handled, so return before any teardown or
        // logging.
        if (controller.state.state == SdkStatus.SLEEP) return

        // tear down webview
        controller.resetWebView()

        RemoteLogger.log(
            LogEvent.InterrogationTokenNotReceived,
            "$domain - $msg"
        )

        // Stored data is reused only when it is for the failing domain. Otherwise fresh data is
        // built, and that throws if userAgent is null.
        val lastInterrogationRequestDomainData = controller.domainData?.takeIf { it.domain == domain }
            ?: run {
                Logger2.log(2, 22320L, domain)
                DomainData(domain, controller.userAgent!!)
            }
        // The user agent is refreshed only when one is known.
        if (!controller.userAgent.isNullOrEmpty()) {
            lastInterrogationRequestDomainData.userAgent = controller.userAgent!!
        }

        // Mark the token not ready before saving, so the saved entry is stored as not ready.
        lastInterrogationRequestDomainData.tokenReady = false
        // retryTimes goes with the SLEEP state.
        controller.setState(SdkState(state = SdkStatus.SLEEP, errorCode = retryTimes))
        controller.storeDomainData(
            lastInterrogationRequestDomainData,
            controller.settings.timeOutMs,
            TokenTiming.TIME_UNIT
        )
    }

    fun handleHeaders(headers: HashMap<String?, String>) {
        // Keys must match exactly; a missing header is passed on as null.
        val kpSdkH = headers["x-kpsdk-h"]
        val kpSdkFc = headers["x-kpsdk-fc"]

        controller.storeHashHeader(kpSdkH, kpSdkFc)
    }

    fun handleFingerprint(fingerprint: DomainData) {
        RemoteLogger.log(
            LogEvent.E,
        )
        controller.domainData = fingerprint
        Logger2.log(8, 22303L, fingerprint.domain)
        controller.updateDomainData(
            fingerprint,
            TokenTiming.lifetimeOf(controller.domainData),
            TokenTiming.TIME_UNIT,
        )
        controller.resetWebView()
        controller.configProvider.resetAttempts()
        controller.onInterrogationDone()
        // This cast throws unless the store is a DomainDataStoreImpl.
        val domainDataStore = controller.tokenRepository.storage as SdkInitializer
        val context = controller.context
        // The save runs on the store's dispatcher, so this method returns before the fingerprint
        // is written.
        CoroutineScope(domainDataStore.dispatcher).launch {
            domainDataStore.writeDomainData(context, fingerprint)
        }
    }
}
