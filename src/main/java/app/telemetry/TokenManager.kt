/*
 * Manages the lifecycle of a per-domain token. init stores the config list, then either starts
 * interrogate or, for LAZY priority, only sets the INIT state. interrogate asks the repository for
 * saved domain data and passes it to ensureToken; when none is found it starts a network check
 * instead. The current DomainData lives in domainData and is always paired with expiryTimer:
 * setting it schedules the timer, and clearing it cancels the timer. handleResponse applies server
 * replies to the token and either saves the new token or refreshes it. All state changes go
 * through setState, and the single FingerprintWebView is created lazily under a lock.
 */
package app.telemetry

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import app.log.Logger2
import app.shield.Priority
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.rentarex.UrlConfig
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TokenManager internal constructor(context: Context, priority: Priority) : EnabledCheck {

    var context: Context = context
    val scope: CoroutineDispatcher = Dispatchers.Default
    val listeners = ListenerRegistry()
    val configProvider = RequestThrottle()
    var settings: RetryPolicy
    /**
     * Starts as NETWORKCHECK with 0. Outside code can only change it through setState, which also
     * notifies listeners.
     */
    var state: SdkState = SdkState(SdkStatus.NETWORKCHECK, 0)
        private set
    /**
     * The LOW default is always replaced in init by the constructor argument.
     */
    private var priority: Priority = Priority.LOW

    /**
     * This is the in-memory record for the current domain. storeDomainData sets it and schedules
     * expiryTimer. updateDomainData, LAZY init and deleteData null it and cancel the timer.
     */
    var domainData: DomainData? by EmptyFactory.createEmpty()

    val expiryTimer: ExpiringTimer
    internal val networkCallback: NetworkMonitor
    internal val tokenRepository: DomainConfigManager

    var webViewController: FingerprintWebView? = null
        private set
    var userAgent: String? = null
    /**
     * Only init assigns this. interrogate and the refresh path in handleResponse read it, so
     * calling them before a successful init throws UninitializedPropertyAccessException.
     */
    lateinit var localConfig: Array<UrlConfig>
    /**
     * Makes the context swap in createWebViewController happen once. resetWebView leaves it set,
     * so a rebuilt controller reuses the already swapped context.
     */
    private var displayContextReady = false

    init {
        this.priority = priority

        val componentHolder = ComponentHolder(this)
        this.expiryTimer = ExpiringTimer(InterrogateAction(this))
        this.networkCallback = NetworkMonitor(componentHolder)
        val configStorage = SdkInitializer(context)
        this.tokenRepository = DomainConfigManager(configStorage)

        // Keeps the policy from the throttle's current attempt, then resets the throttle's attempt
        // count.
        this.settings = configProvider.nextAttempt()
        configProvider.resetAttempts()

        // With HIGH priority, this may build the web view controller during construction.
        prepareWebViewIfNeeded()
        MetricsUploader.getInstance().recordEvent(EventType.INITIALISATION, "sc_construction")
    }

    /**
     * Invalid URLs are logged and ignored. A URL equal, ignoring case, to the one loaded within
     * the last 18000 ms is skipped. For example, a load at t=1000 followed by the same URL at
     * t=15000 is skipped (14000 ≤ 18000), but at t=20000 it loads again.
     */
    fun loadUrl(urlStr: String?) {
        val parsedUrl = try {
            Logger2.log(8, 22302L, urlStr)
            URL(urlStr)
        } catch (exc: MalformedURLException) {
            Logger2.log(16, 22315L, urlStr)
            return
        }

        val webView = createWebViewController()
        val now = Calendar.getInstance().timeInMillis
        // Despite its name, cachedToken holds the last loaded URL string. tokenTime holds the time
        // of that load.
        val hasRecentToken = webView.cachedToken?.equals(parsedUrl.toString(), ignoreCase = true) == true &&
                (now - webView.tokenTime) <= 18000L

        if (hasRecentToken) return

        // The URL and time are recorded before the page load starts, so a repeat call during
        // loading is also treated as recent.
        webView.cachedToken = parsedUrl.toString()
        webView.tokenTime = now
        webView.loadFingerprintPage(parsedUrl)
    }

    /**
     * lastStoredAt is updated even when the hash is empty. A decode runs only for a hash of length
     * two or more that starts with "01", has a non-empty key, and differs from the last hash. For
     * example, "01ab" with key "k" decodes once, a second "01ab" is skipped, and "02ab" is
     * ignored.
     */
    fun storeHashHeader(headerHashValue: String?, headerKeyToPass: String?) {
        StatusTracker.lastStoredAt = System.currentTimeMillis()

        if (headerHashValue.isNullOrEmpty()) return

        val ctx = context
        val keyToPass = headerKeyToPass.orEmpty()

        if (headerHashValue.isNotEmpty() && keyToPass.isNotEmpty() && headerHashValue.length >= 2) {
            val prefix = headerHashValue.substring(0, 2)
            if (prefix == "01" && headerHashValue != StatusTracker.hash) {
                // The hash is saved before the coroutine starts, so a duplicate that arrives
                // during decoding is still skipped.
                StatusTracker.hash = headerHashValue
                CoroutineScope(ConfigParser.scope).launch {
                    FeatureFlagDecodeAction(headerHashValue, keyToPass, ctx).decode()
                }
            }
        }
    }

    /**
     * An empty config list is rejected before anything is assigned. In that case localConfig stays
     * uninitialised.
     */
    fun init(ua: String, configList: Array<UrlConfig>) {
        if (configList.isEmpty()) {
            Logger2.log(2, 22319L, "Something is wrong with the provided config")
            return
        }

        userAgent = ua
        webViewController?.userAgent = ua
        localConfig = configList

        // Creates the uploader here if it does not exist yet, so the INITIALISATION trace can be
        // closed below.
        if (MetricsUploader.instance == null) {
            MetricsUploader.instance = MetricsUploader(Dispatchers.Default, TimestampHolder())
        }
        val u = MetricsUploader.instance!!
        val eventType = EventType.INITIALISATION
        u.recordEvent(eventType, "finish_init")
        if (u.enabledTraceTypes.contains(eventType)) {
            u.startedTraces.remove(eventType)
        }
        // Closes the INITIALISATION trace. The end time and duration are set only if the trace has
        // no end yet. For example, start 100 and end 350 give a duration of 250. The trace is then
        // queued in pendingBatch.
        val trace = u.activeTraces.remove(eventType)
        if (trace != null) {
            if (trace.endTime == 0L) {
                trace.endTime = System.currentTimeMillis()
                trace.duration = trace.endTime - trace.startTime
            }
            u.pendingBatch.add(trace)
        }

        // Non-LAZY priorities interrogate right away. LAZY instead reports INIT and drops any
        // current data along with its timer.
        if (priority != Priority.LAZY) {
            interrogate()
            return
        }
        setState(SdkState(SdkStatus.INIT, 0))
        if (domainData != null) {
            expiryTimer.cancel()
            domainData = null
        }
    }

    fun handleResponse(response: DataFromResponse) {
        val current = domainData

        // Recomputes the token expiry from the reply's reinterrogation timeout and new token.
        current?.clientToken?.expiry = ClientHeaders.parse(
            response.newReinterrogationTimeoutString,
            response.newTokenString
        )

        val offset = decodeTimeOffset(
            encryptedString = response.newServerOffsetEncrypted,
            plainKey = response.newTokenString
        )

        // When a server time can be decoded, the delta is measured again from now. For example, a
        // start of 10000 and a server time of 9400 give a delta of 600.
        offset?.let { time ->
            current?.clientToken?.run {
                startTime = System.currentTimeMillis()
                serverTime = time
                computeDelta()
            }
        }

        val status = response.statusCode
        val oldHeaderCopy = ClientHeaders.lastHeader

        // Expired when throttled without a header, or when the header reports a zero expiry
        val expired = (oldHeaderCopy == null && status == 429) ||
                (oldHeaderCopy != null && current?.clientToken?.expiry == 0L)

        if (expired) {
            Logger2.log(8, 22013L, "")
        }

        // An expired reply only has an effect if data exists, its timer is scheduled and its token
        // is ready. The data is then rescheduled with settings.timeOutMs and marked not ready.
        if (expired) {
            val data = domainData
            if (data != null && expiryTimer.scheduled && data.tokenReady) {
                RemoteLogger.log(LogEvent.G, null)
                updateDomainData(
                    data,
                    settings.timeOutMs.toLong(),
                    TokenTiming.TIME_UNIT
                )

                data.tokenReady = false

                // LAZY priority wipes the memory, the storage and the file, and goes back to INIT
                // instead of refreshing.
                if (priority == Priority.LAZY) {
                    deleteData()
                    setState(SdkState(SdkStatus.INIT, 0))
                    return
                }

                // refreshed is the object that updateDomainData just stored, so its tokenReady
                // flag shows the value cleared above unless domainData was changed elsewhere in
                // between.
                val refreshed = domainData
                if (refreshed != null) {
                    if (!refreshed.tokenReady) {
                        // Runs in the background. Without a stored header, the fingerprint page is
                        // reloaded with the saved user agent. With a header, the config is fetched
                        // again and any result goes to ensureToken. config!! requires the data to
                        // carry a config.
                        CoroutineScope(scope).launch {
                            val config = refreshed.config!!
                            if (ClientHeaders.lastHeader == null) {
                                refreshed.userAgent?.let { userAgent -> createWebViewController().userAgent = userAgent }
                                loadUrl(config.validUrl)
                            } else {
                                tokenRepository.refreshConfig(
                                    context,
                                    localConfig,
                                    domainData
                                )?.let { ensureToken(localConfig, it) }
                            }
                        }
                        return
                    }
                    Logger2.log(16, 22314L, refreshed.domain)
                }
            }
        } else {
            val token = response.newTokenString
            // A new token is accepted only if it is non-empty and either a header exists or the
            // status is not 429.
            if ((ClientHeaders.lastHeader != null || response.statusCode != 429) && !token.isNullOrEmpty()) {
                Logger2.log(8, 22014L, "")
                val tokenData = response.newTokenString
                if (domainData?.clientToken == null) {
                    Logger2.log(8, 22311L, "token empty")
                    return
                }
                Logger2.log(16, 22308L, "")
                // Setting ctoken URL-decodes the token. The timer is then rescheduled for the full
                // lifetime of the data.
                domainData?.let { data ->
                    data.clientToken?.ctoken = tokenData
                    data.extendExpiry()
                    updateDomainData(
                        data,
                        TokenTiming.lifetimeOf(data),
                        TokenTiming.TIME_UNIT
                    )
                }

                val repository = tokenRepository
                val ctx = context
                val latest = domainData
                if (latest != null) {
                    // The cast assumes the repository's storage is the SdkInitializer made in
                    // init. The write runs on that storage's own dispatcher.
                    val store = repository.storage as SdkInitializer
                    CoroutineScope(store.dispatcher).launch {
                        store.writeDomainData(ctx, latest)
                    }
                }
            }
        }
    }

    /**
     * The expected input is "version-payload", and only version "1" is handled. The payload is
     * decrypted with the token as the key, and the first colon-separated field is parsed as a
     * Long. For example, a plaintext of "12345:rest" gives 12345. Null inputs, other versions,
     * failed decryption or a non-numeric field all return null.
     */
    private fun decodeTimeOffset(encryptedString: String?, plainKey: String?): Long? {
        if (encryptedString.isNullOrEmpty() || plainKey.isNullOrEmpty()) return null
        val parts = encryptedString.takeIf { "-" in it }?.split("-") ?: return null
        return if (parts[0] == "1") {
            XorCodec.decodeAndDecrypt(parts[1], plainKey)
                ?.takeIf { ":" in it }
                ?.split(":")?.firstOrNull()?.toLongOrNull()
        } else null
    }

    fun setState(nextState: SdkState) {
        RemoteLogger.log(LogEvent.H, nextState.state.name)
        state = nextState
        val registry = listeners
        if (registry.listeners.isNotEmpty()) {
            Logger2.log(16, 22325L, "")
            // Listeners are called on a copy of the list, so a listener can add or remove
            // listeners during onResult without breaking the loop.
            for (listener in registry.listeners.toList()) {
                listener.onResult(nextState)
            }
        }
    }

    /**
     * The old timer is cancelled and the data cleared before the new data is stored, so a pending
     * expiry cannot fire for the replaced data. The first log line shows the old domain and the
     * second shows the new one.
     */
    fun updateDomainData(newDomainData: DomainData, expiry: Long, unit: TimeUnit) {
        val domain = domainData
        Logger2.log(16, 22310L, "${domain?.domainName()} with expiry $expiry${unit.name}")
        expiryTimer.cancel()
        domainData = null
        storeDomainData(newDomainData, expiry, unit)
        Logger2.log(16, 22317L, domainData?.domainName())
    }

    /**
     * If the existing data has an active token, it is scheduled by that token's expiry and the
     * state becomes DONE. Otherwise a fresh DomainData is built from the first config, with an
     * empty ClientToken and a zero expiry. Nothing happens when configs is empty or userAgent is
     * null.
     */
    fun ensureToken(
        configs: Array<UrlConfig>,
        existingData: DomainData?
    ) {
        if (existingData?.activeToken() != null) {
            val expiry = TokenTiming.expiryOf(existingData.activeToken()!!)
            val unit = TokenTiming.TIME_UNIT
            Logger2.log(8, 22306L, "$existingData - $expiry $unit")
            storeDomainData(
                existingData,
                TokenTiming.expiryOf(existingData.activeToken()!!),
                unit
            )
            onInterrogationDone()
            return
        }

        if (configs.isNotEmpty() && userAgent != null) {
            val config = configs[0]
            val domain = config.domain
            val ua = userAgent!!
            val token = ClientToken()
            val data = DomainData(
                domain,
                ua,
                token,
                config
            )
            storeDomainData(
                data,
                0L,
                TokenTiming.TIME_UNIT
            )
        }
    }

    /**
     * Starts an INTERROGATION trace and tags it with whether saved data was found. Without saved
     * data the flow continues from the network check; with it, the data goes to ensureToken.
     */
    fun interrogate() {
        val u = MetricsUploader.getInstance()
        u.startTrace(EventType.INTERROGATION)
        RemoteLogger.log(LogEvent.C, priority.name)

        val found = tokenRepository.refreshConfig(context, localConfig, domainData)

        RemoteLogger.log(LogEvent.D, (found == null).toString())

        if (found == null) {
            MetricsUploader.getInstance().activeTraces[EventType.INTERROGATION]
                ?.metadata?.interrogationStatus = "invalidTokenOnLoad"
            networkCallback.checkNetwork(context)
            return
        }

        MetricsUploader.getInstance().activeTraces[EventType.INTERROGATION]
            ?.metadata?.interrogationStatus = "validTokenOnLoad"
        ensureToken(localConfig, found)
    }

    /**
     * This does not cancel a running timer. Callers that may already have one scheduled use
     * updateDomainData instead.
     */
    fun storeDomainData(
        someDomainData: DomainData,
        expiry: Long,
        tUnit: TimeUnit
    ) {
        Logger2.log(16, 22309L, someDomainData.domainName() + " with expiry " + expiry + tUnit.name)
        domainData = someDomainData
        expiryTimer.schedule(expiry, tUnit)
        Logger2.log(16, 22316L, someDomainData.domainName())
    }

    /**
     * Removes callbacks, drops pending handler messages and clears the load cache, so the next
     * loadUrl is not skipped. Nulling the field lets createWebViewController build a new
     * controller.
     */
    fun resetWebView() {
        val controller = webViewController
        if (controller != null) {
            controller.callback = null
            controller.jsInterface = null
            controller.webView = null
            controller.jsBridge = null
            controller.mainHandler?.removeCallbacksAndMessages(null)
            controller.cachedToken = null
            controller.tokenTime = 0L
            controller.reset()
            controller.mainHandler = null
            webViewController = null
        }
    }

    /**
     * Synchronized, so concurrent callers get the same controller. On the first build, context is
     * permanently replaced by a display-bound one.
     */
    @Synchronized
    fun createWebViewController(): FingerprintWebView {
        if (webViewController == null) {
            if (!displayContextReady) {
                val curContext: Context = context
                var nextContext: Context

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val dm = curContext.getSystemService(DisplayManager::class.java)
                    val display = dm!!.getDisplay(Display.DEFAULT_DISPLAY)

                    // On API 30, a display context wraps an overlay window context. Any failure is
                    // logged and the original context is kept.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Try to build a window context
                        val winCtxResult = runCatching {
                            val displayContext = curContext.createDisplayContext(display)
                            displayContext.createWindowContext(
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                null
                            )
                        }

                        nextContext = winCtxResult.getOrElse { t ->
                            // log it, but still fall back
                            Logger2.log(4, 22332L, t.message)
                            curContext
                        }
                    } else {
                        // On API 31 and later, a UI context is used as it is. Any other context
                        // gets an application window context for the default display.
                        nextContext = if (curContext.isUiContext) curContext
                        else curContext.createWindowContext(
                            display,
                            WindowManager.LayoutParams.TYPE_APPLICATION,
                            null
                        )
                    }
                } else {
                    nextContext = curContext
                }

                context = nextContext
                displayContextReady = true
            }

            webViewController = FingerprintWebView(
                userAgent = userAgent,
                context = context,
                callback = InterrogationErrorReporter(this),
                priority
            )
            MetricsUploader.getInstance().recordEvent(
                EventType.INTERROGATION,
                "create_webview_controller"
            )
        }
        return webViewController!!
    }

    /**
     * Clears the persisted data, the timer, the in-memory data and the "a.txt" file, which is the
     * file TokenStorage reads. A failure to delete the file is only logged.
     */
    fun deleteData() {
        Logger2.log(8, 22329L, "Delete data")
        (tokenRepository.storage as SdkInitializer).clearDomainData(null)
        expiryTimer.cancel()
        domainData = null

        // Delete file
        try {
            val ctx = context
            Logger2.log(8, 22204L, null)
            ctx.deleteFile("a.txt")
        } catch (exc: Exception) {
            Logger2.log(8, 22330L, "Error deleting data")
        }
    }

    fun prepareWebViewIfNeeded() {
        if (priority == Priority.HIGH) {
            val domainData = tokenRepository.storage.domainData
            // Builds the web view early only when the stored data is missing or expired.
            if (domainData == null || DomainConfigManager.isExpired(domainData)) createWebViewController()
        }
    }

    @Synchronized
    fun onInterrogationDone() {
        setState(SdkState(SdkStatus.DONE, 0))

        val network = networkCallback
        val appContext = context
        val scope: CoroutineDispatcher = Dispatchers.Default

        // Registration of the network callback is retried in the background only after a failure,
        // and only while fewer than 5 registrations have been made.
        if (network.registrationFailed) {
            if (network.registrations < 5) {
                CoroutineScope(scope).launch {
                    network.registerCallback(appContext)
                }
            } else Logger2.log(16, 24003L, "Max attempts reached for network callback")
        }

        // Closes the INTERROGATION trace the same way init closes the INITIALISATION trace.
        val u = MetricsUploader.getInstance()
        val eventType = EventType.INTERROGATION
        u.recordEvent(eventType, "set_to_done")
        if (u.enabledTraceTypes.contains(eventType)) {
            u.startedTraces.remove(eventType)
        }
        val trace = u.activeTraces.remove(eventType)
        if (trace != null) {
            if (trace.endTime == 0L) {
                trace.endTime = System.currentTimeMillis()
                trace.duration = trace.endTime - trace.startTime
            }
            u.pendingBatch.add(trace)
        }
    }
}
