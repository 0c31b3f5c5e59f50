/*
 * Entry point that ties a TokenManager store to a local list of protected URL configs and to the
 * listener and interceptor paths that request and return headers. The constructor sets up logging,
 * metrics and the store. initialize must then supply the URL configs, because checkRequest and
 * isProtected match against protectedConfig and the store is initialised from the same array.
 * Server responses arrive through onResponse or onNetworkResponse and flow into
 * store.handleResponse and storeHashHeader. getHeaders, checkRequest and newCall can first call
 * resumeIfAwake, which restarts token fetching when the store is paused or asleep.
 */
package app.telemetry

import android.content.Context
import app.log.Logger2
import app.shield.DomainHeaderListener
import app.shield.ErrorReason
import app.shield.HeadersCallback
import app.shield.Priority
import app.shield.ShieldListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.rentarex.HttpMethod
import net.rentarex.UrlConfig
import java.net.MalformedURLException
import java.net.URL
import java.util.Collections
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class InterrogationSdk constructor(
    ctx: Context,
    priority: Priority,
    clearRequestedPerms: Boolean
) : DomainHeaderListener {

    private var lifecycleRegistrar: LifecycleRegistrar? = null

    private val requestMediator: RequestHandlerHost

    /**
     * Despite its name, this holds a dispatcher, Dispatchers.Default, used to launch the startup
     * coroutine in initialize.
     */
    private val scope: CoroutineDispatcher
    private var priority: Priority

    private val protectedConfig = LocalConfigStore()

    val store: TokenManager

    init {

        scope = Dispatchers.Default
        // The priority argument replaces this value later in init, after store has been created.
        this.priority = Priority.LOW

        RemoteLogger.log(LogEvent.INITIALIZING, "Initializing internal SDK")

        StatusTracker.init(ctx)

        val metricsFlag = FeatureFlag.METRICS_INIT
        val logFlag = FeatureFlag.REMOTE_LOG

        // The initialisation trace is started and flushed only when METRICS_INIT is enabled; the
        // lifecycle registrar is created when either flag is on.
        if (metricsFlag.isEnabled()) {
            MetricsUploader.getInstance().startTrace(EventType.INITIALISATION)
        }

        if (logFlag.isEnabled()) {
            // init uploader
            RemoteLogger.initialize(ctx)
        }

        // init session
        store = TokenManager(ctx, priority)

        // save configuration
        this.priority = priority

        // init request mediator
        requestMediator = RequestHandlerHost(AddListenerAction(this))

        if (metricsFlag.isEnabled()) {
            MetricsUploader.getInstance().flush()
        }

        if (metricsFlag.isEnabled() || logFlag.isEnabled()) {
            lifecycleRegistrar = LifecycleRegistrar()
        }

        // finishInitialisation depends only on clearRequestedPerms and not on the metrics flag,
        // while the ims_construction event below is recorded unconditionally.
        if (clearRequestedPerms) {
            MetricsUploader.getInstance().finishInitialisation()
        }

        MetricsUploader.getInstance().recordEvent(EventType.INITIALISATION,"ims_construction")

    }

    /**
     * The domain name is only logged; headers are built from the store's current domain data
     * whatever domain is requested.
     */
    override fun getHeaders(domainname: String): Map<String, String>{
        resumeIfAwake()
        val token = store.domainData
        Logger2.log(8, 22002L, domainname)
        return ClientHeaders.createHeaders(null, token)
    }

    override fun onResponse(response: Response) {
        RemoteLogger.log(LogEvent.RESPONSE, null)
        Logger2.log(8, 22010L, response.request.url.host)
        store.storeHashHeader(
            response.header("x-kpsdk-h", null),
            response.header("x-kpsdk-fc", null)
        )
        // The x-kpsdk-c, x-kpsdk-ct and x-kpsdk-r headers may each be null. They are wrapped with
        // the status code and passed to the store after the hash headers have been stored.
        val clientToken = response.header("x-kpsdk-c", null)
        val clientTokenType = response.header("x-kpsdk-ct", null)
        val clientDeviceReg = response.header("x-kpsdk-r", null)
        val code = response.code
        val interrog = DataFromResponse(clientTokenType, clientDeviceReg,clientToken,code)
        store.handleResponse(interrog)
    }

    fun getPriority(): Priority {
        return priority
    }

    fun addStateListener(stateListener: ResultCallback) {
        store.listeners.listeners.add(stateListener)
    }

    fun resumeIfAwake() {

        // Only the PAUSE, SLEEP and SLEEP_NETWORKDOWN states trigger any work here.
        if (arrayOf(SdkStatus.PAUSE, SdkStatus.SLEEP, SdkStatus.SLEEP_NETWORKDOWN)
                .contains(store.state.state)
        ) {
            Logger2.log(16,22324L, "awake")
            val networkCallback = store.networkCallback

            // If network monitoring failed to register or the network check flag is off, the store
            // resumes at once: the timer is cancelled, domain data is cleared and a token is
            // requested using the result of refreshConfig. Otherwise the network check decides
            // what happens.
            if (networkCallback.registrationFailed || !FeatureFlag.NETWORK_CHECK.enabled) {
                Logger2.log(16,22323L, "resume")
                store.setState(
                    SdkState(SdkStatus.RESUME, 0)
                )
                store.expiryTimer.cancel()
                store.domainData = null

                val localConfigs = store.localConfig

                store.ensureToken(
                    configs = localConfigs,
                    existingData = store.tokenRepository.refreshConfig(
                        ctx = store.context,
                        configUrls = localConfigs,
                        domainData = store.domainData
                    )
                )
            } else {
                networkCallback.checkNetwork(store.context)
            }
        }
    }

    fun isAvailable(): Boolean {

        if (store.isEnabled()) {
            return true
        }

        return false
    }

    fun onNetworkResponse(statusCode: Int, headers: Map<String, String>) {

        val interrog = DataFromResponse(
            headers["x-kpsdk-ct"],
            headers["x-kpsdk-r"],
            headers["x-kpsdk-c"],
            statusCode
        )
        // Unlike onResponse, the response is handled before the hash headers are stored.
        store.handleResponse(interrog)

        store.storeHashHeader(headers["x-kpsdk-h"], headers["x-kpsdk-fc"])
    }

    fun dispose() {
        Logger2.log(8, 22016L, "Dispose internal SDK")

        Logger2.log(8, 22328L, "Dispose store")

        // lifecycleRegistrar is null when neither metrics nor remote logging was enabled, so in
        // that case there is no observer to remove.
        val networkCallback = store.networkCallback
        networkCallback.unregisterCallback(store.context)
        store.resetWebView()
        lifecycleRegistrar?.unregister()
    }

    fun checkRequest(method: String, url: String, callback: HeadersCallback) {
        resumeIfAwake()
        // Unknown methods and malformed URLs are reported as errors
        val isProtected: Boolean? = try {
            // valueOf is called only so that unknown method names throw IllegalArgumentException;
            // its result is discarded.
            HttpMethod.valueOf(method)
            val parsedUrl = URL(url)
            val host = parsedUrl.host
            val path = parsedUrl.path
            protectedConfig.matchesRequestForLocalConfigs(method, host!!, path!!)
        } catch (e: MalformedURLException) {
            Logger2.log(2, 22017L, e.message)
            null
        } catch (e: IllegalArgumentException) {
            Logger2.log(2, 22017L, e.message)
            null
        }
        // There are three outcomes: null means the request was invalid (ErrorReason 3), true asks
        // the request handler to deliver headers from store, and false succeeds with an empty
        // header map.
        if (isProtected == null) {
            callback.onFailure(ErrorReason(3))
        } else if (isProtected) {
            val headerProvider = this.requestMediator.requestHandler
            Logger2.log(16, 27002L, "")
            headerProvider.deliverHeaders(callback, store)
        } else {
            callback.onSuccess(Collections.EMPTY_MAP as Map<String, String>)
        }
    }

    fun initialize(userAgent: String, listener: ShieldListener?, vararg listConfigs: UrlConfig) {
        if (MetricsUploader.instance == null) {
            MetricsUploader.instance = MetricsUploader(Dispatchers.IO, TimestampHolder())
        }
        MetricsUploader.instance!!.recordEvent(EventType.INITIALISATION, "ms_init")

        // Startup is launched without waiting, so the listener and configs set below may be
        // applied before or after it begins running.
        CoroutineScope(scope).launch { StartupCoroutine(this@InterrogationSdk).run() }

        Logger2.log(8, 22009L, listConfigs.contentToString())

        listener?.let { dispatcher ->
            val shieldDispatcher = ShieldStateDispatcher(dispatcher)
            addStateListener(shieldDispatcher)
        }

        // The configs are copied into a single array shared by protectedConfig and store.init.
        val localConfigs = arrayOf(*listConfigs)
        protectedConfig.setConfigs(localConfigs)
        store.init(userAgent, localConfigs)
    }

    /**
     * Unlike checkRequest, this does not call resumeIfAwake and has no malformed-URL path, since
     * the OkHttp request has already been parsed.
     */
    fun isProtected(originalRequest: Request): Boolean {
        return protectedConfig.matchesRequestForLocalConfigs(
            originalRequest.method,
            originalRequest.url.host,
            originalRequest.url.encodedPath
        )
    }

    fun newCall(integer: Int?): Interceptor {
        Logger2.log(8, 22007L, null)

        // When OkhttpResumeOnIntercept is enabled, resuming is not done here.
        if (!FeatureFlag.OkhttpResumeOnIntercept.enabled) {
            resumeIfAwake()
        }

        // The value is clamped to 0..120000; for example, -5 gives 0 and 200000 gives 120000. A
        // null value falls back to 20000 when Charge is built.
        val time = if (integer == null) {
            null
        } else {
            if (integer < 0) {
                0
            } else if (integer > 120000) {
                120000
            } else {
                integer
            }
        }

        return Charge(this, getPriority(), time ?: 20000, store.context)
    }

}
