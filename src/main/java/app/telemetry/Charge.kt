package app.telemetry

import android.content.Context
import app.shield.ErrorReason
import app.shield.HeadersCallback
import app.shield.Priority
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * OkHttp interceptor of the shield: a protected request waits up to [timeoutMs] for the
 * shield's headers, goes out with them, and its response is handed back to the shield.
 */
internal class Charge(
    private val sdk: InterrogationSdk,
    private val priority: Priority,
    private val timeoutMs: Int,
    private val context: Context,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!sdk.isProtected(request)) return chain.proceed(request)

        var shieldHeaders: Map<String, String> = emptyMap()
        val received = CountDownLatch(1)
        sdk.checkRequest(request.method, request.url.toString(), object : HeadersCallback {
            override fun onSuccess(headers: Map<String, String>) {
                shieldHeaders = headers
                received.countDown()
            }

            override fun onFailure(reason: ErrorReason) {
                received.countDown()
            }
        })
        // Without headers in time the request goes out as it is.
        received.await(timeoutMs.toLong(), TimeUnit.MILLISECONDS)

        val builder = request.newBuilder()
        shieldHeaders.forEach { (name, value) -> builder.header(name, value) }
        val response = chain.proceed(builder.build())
        sdk.onResponse(response)
        return response
    }
}
