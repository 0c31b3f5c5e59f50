package firebase

import com.drabenix.android.util.firebase.FirebaseUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Leaves a crash-report breadcrumb for each call of the http client: the request line before it is
 * sent and the status once it answers. A call that fails with an IOException is logged and the
 * exception passed on unchanged.
 */
class FirebaseInterceptor(private val firebaseUtil: FirebaseUtil) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The query is left out: it may carry account numbers or tokens.
        val target = "${request.method} ${request.url.encodedPath}"
        firebaseUtil.logMessage(target)
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            firebaseUtil.logException(e)
            throw e
        }
        firebaseUtil.logMessage("$target -> ${response.code}")
        return response
    }
}
