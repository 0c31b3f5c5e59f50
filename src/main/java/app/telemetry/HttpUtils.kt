package app.telemetry

import app.log.Logger2
import net.rentarex.UrlConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * Posts the shield's own payloads (metrics batches) to the protected domain.
 */
internal object HttpUtils {

    /**
     * The payload kinds tracked by [RequestTracker].
     */
    enum class HttpEndpoint {
        FRAMEWORK_ANZ_FINDER,
    }

    private val client: OkHttpClient by lazy { OkHttpClient() }

    /**
     * The endpoint's URL on the config's scheme, domain and port.
     */
    fun formatEndpoint(config: UrlConfig, endpoint: String): String = config.validUrl + endpoint

    /**
     * Posts [body] as text to [url] with the given headers; the outcome goes to [callback].
     */
    fun sendRequest(url: String, body: String, headers: Map<String, String>?, callback: Callback) {
        val builder = Request.Builder()
            .url(url)
            .post(body.toRequestBody("text/plain; charset=utf-8".toMediaType()))
        headers?.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).enqueue(callback)
    }
}

/**
 * Logs which payload is sent to which endpoint.
 */
internal object RequestTracker {
    fun track(endpoint: HttpUtils.HttpEndpoint, name: String) {
        Logger2.log(16, 22100L, "$endpoint $name")
    }
}

/**
 * An OkHttp callback that runs [onError] on a failure and hands a response to [onResponse].
 */
internal class CallbackAdapter(
    private val onError: () -> Unit,
    private val onResponse: (Response) -> Unit,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onError()
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { onResponse.invoke(it) }
    }
}

/**
 * Does nothing.
 */
internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
