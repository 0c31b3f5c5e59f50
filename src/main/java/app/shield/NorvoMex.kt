package app.shield

import android.content.Context
import io.norvomex.sdk.InitializeException
import java.util.concurrent.CountDownLatch
import net.rentarex.UrlConfig
import okhttp3.Interceptor
import app.telemetry.CommonUtils
import app.telemetry.InterrogationSdk
import app.telemetry.LogEvent
import app.telemetry.RemoteLogger
import app.telemetry.SdkInitializer2
import app.telemetry.ExceptionUtils.logAndRethrow
import app.telemetry.ExceptionUtils.logException

/**
 * One client per process, shared by every caller of these static methods.
 */
object NorvoMex {

    /*
        A client is created by initializeClient and released by reset.
    */
    private var client: InterrogationSdk? = null
    /**
     * Opened once a client is assigned. reset swaps in a closed latch, so waits after a reset
     * block until the next initializeClient.
     */
    private var initLatch = CountDownLatch(1)


    /**
     * Delivers the status code and headers of a network response to the client.
     * @param statusCode The status code of the response.
     * @param headers The headers of the response.
     */
    @JvmStatic
    fun deliverHeaders(statusCode: Int, headers: Map<String, String>) {
        try{
            RemoteLogger.log(LogEvent.DELIVER_HEADERS, null)
            val br = client ?: awaitClient()
            br.onNetworkResponse(statusCode, headers)
        } catch (e: Exception) {
            logAndRethrow(e, LogEvent.DELIVER_HEADERS_FAILED)
        }
    }


    /**
     * Reset Mobile Shield Internal State
     */
    @JvmStatic
    fun reset() {
        try{
            // If onDispose throws, client and latch keep their old values and the exception is
            // rethrown after logging.
            client?.dispose()
            client = null
            initLatch = CountDownLatch(1)
        } catch (e: Exception) {
            logAndRethrow(e, LogEvent.RESET_FAILED)
        }
    }


    /**
     * Passes the request to the client, which decides whether headers should be added.
     * If this fails with anything other than [InitializeException], [HeadersCallback.onFailure] is called.
     * @param method network method PUT, POST, GET etc.
     * @param url network call url.
     * @param headersCallback to callback passing headers.
     */
    @JvmStatic
    fun sendRequest(method: String, url: String, headersCallback: HeadersCallback) {
        try{
            RemoteLogger.log(LogEvent.SEND_REQUEST, "method: $method, url: $url")
            val br = client ?: awaitClient()
            br.checkRequest(method, url, headersCallback)
        } catch (e: InitializeException) {
            logAndRethrow(e, LogEvent.SEND_REQUEST_FAILED)
        } catch (e: Exception) {
            logException(e, LogEvent.SEND_REQUEST_FAILED)
            headersCallback.onFailure(ErrorReason(3))
        }
    }

    // Waits briefly for a client to be created; throws if none is available.
    private fun awaitClient(): InterrogationSdk{
        return if (SdkInitializer2.isInitialized){
            // Waits at most 1000 units of CommonUtils.timeUnit. The result of await is ignored, so
            // a timeout falls through to the null check and throws.
            initLatch.await(1000L, CommonUtils.timeUnit)
            client ?: throw InitializeException("Mobile Shield Not Initialized.").also {
                RemoteLogger.log(LogEvent.NOT_INITIALIZED, null)
            }
        }else{
            RemoteLogger.log(LogEvent.NOT_INITIALIZED, null)
            throw InitializeException("Mobile Shield Not Initialized.")
        }
    }


    /**
     * Returns the current client, or null if none has been created.
     */
    internal fun currentClient() = client

    /**
     * Resets the internal state and creates a new client.
     *
     * @param ctx Context whose application context is passed to the client.
     * @param priority Priority passed to the client.
     * @param getInstanceCall Passed to the client.
     */
    fun initializeClient(ctx: Context, priority: Priority, getInstanceCall: Boolean = false) {
        // reset comes first to dispose the old client and close the latch. countDown runs only
        // after assignment, so released waiters see the new client.
        reset()
        client = InterrogationSdk(
            ctx.applicationContext, priority, getInstanceCall
        )
        initLatch.countDown()
    }

    /**
     * Creates the client for the given priority and then initializes it.
     * Both steps run through [SdkInitializer2.execute].
     *
     * @param context Context used to create the client.
     * @param userAgent The User Agent attached to each request
     * @param listener Optional listener passed to the client.
     * @param priority Priority passed to the client.
     * @param listConfigs Urls which you want Mobile Shield to monitor.
     */
    @JvmStatic
    fun initializeWithPriority(
        context: Context,
        userAgent: String,
        listener: ShieldListener?,
        priority: Priority,
        vararg listConfigs: UrlConfig
    ) {
        // Empty when there is no listener, so the log text ends after the priority.
        val attached = if (listener == null) "" else "and listener attached"
        try{
            RemoteLogger.log(LogEvent.MSInit, "Initializing; Priority $priority $attached")
            // Both steps share one execute block in this order, so initialize finds the client
            // just created.
            SdkInitializer2.execute {
                initializeClient(context, priority)
                initialize(userAgent, listener, *listConfigs)
            }
        } catch (e: Exception) {
            logAndRethrow(e, LogEvent.INITIALIZE_FAILED)
        }
    }

    /**
     * Initializes the existing client through [SdkInitializer2.execute].
     *
     * @param userAgent The User Agent attached to each request
     * @param listener Optional listener passed to the client.
     * @param listConfigs Urls which you want Mobile Shield to monitor.
     */
    @Deprecated("Deprecated.")
    @JvmStatic
    fun initialize(userAgent: String, listener: ShieldListener?, vararg listConfigs: UrlConfig) {
        try{
            RemoteLogger.log(LogEvent.MSInit, "(Deprecated) Initializing; ${if (listener == null) "" else "and listener attached"}")
            SdkInitializer2.execute {
                val br = client ?: awaitClient()
                br.initialize(userAgent, listener, *listConfigs)
            }
        } catch (e: Exception) {
            logAndRethrow(e, LogEvent.INITIALIZE_FAILED)
        }
    }

    /**
     * Fetch a new up to date config
     */
    @JvmStatic
    fun fetchConfig(): Interceptor {
        try{
            val br = client ?: awaitClient()
            return br.newCall( null)
        } catch (e: Exception) {
            // logAndRethrow never returns, which is why no value follows the catch.
            logAndRethrow(e, LogEvent.FETCH_CONFIG_FAILED)
        }
    }
}
