/*
 * At startup, after Koin, passes the Koin-provided user-agent string to the RequestInterceptor
 * resolved from Koin through configure.
 */
package chi.mobile.initializer

import android.content.Context
import androidx.startup.Initializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import app.webrequest.RequestInterceptor

class NorvoMexInitializer : Initializer<Unit>, KoinComponent {
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(KoinInitializer::class.java)

    override fun create(context: Context) = initializeNorvoMex(context)

    fun initializeNorvoMex(context: Context) {
        // The "userAgent" qualifier must match the name the String is registered under in Koin, or
        // get() throws because no definition is found.
        val userAgentQualifier = named("userAgent")

        val userAgent: String = get<String>(userAgentQualifier)
        val requestInterceptor = get<RequestInterceptor>()
        requestInterceptor.configure(userAgent)
    }
}
