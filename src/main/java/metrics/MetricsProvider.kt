package metrics

import com.drabenix.androidcommon.util.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Supplies the interceptor the legacy Retrofit services add to their OkHttp client: it times
 * each call and records method, path, status and duration under the "Metrics" tag.
 */
class MetricsProvider {
    private val metricInterceptor = Interceptor { chain ->
        val request = chain.request()
        val start = System.nanoTime()
        val response: Response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger2.debug(TAG, "${request.method} ${request.url.encodedPath} failed after ${elapsedMillis(start)} ms")
            throw e
        }
        Logger2.debug(TAG, "${request.method} ${request.url.encodedPath} ${response.code} in ${elapsedMillis(start)} ms")
        response
    }

    fun getMetricInterceptor(): Interceptor = metricInterceptor

    private fun elapsedMillis(start: Long) = (System.nanoTime() - start) / 1_000_000

    private companion object {
        const val TAG = "Metrics"
    }
}
