/*
 * Wires a Retrofit-based RoktApi into a dependency module by registering a Json instance, an
 * interceptor provider, a header interceptor and an OkHttpClient as module-scoped components. The
 * client factory resolves the interceptor provider and header interceptor from the scope, and the
 * RoktApi factory then pulls the Json and client back out. Subclasses add their own bindings in
 * their own init, which runs after this one.
 */
package rokt

import android.content.Context
import android.net.TrafficStats
import app.api.RoktApi
import app.di10.ComponentProvider
import app.di10.Module
import app.di10.ModuleScope
import app.events2.AppConfig
import app.network.EmptyNetworkInterceptorProvider
import app.network.NetworkInterceptorProvider
import app.network.HeaderInterceptor
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import app.retrofit.serialization.asConverterFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

abstract class RoktBaseModule(
    private val context: Context,
    private val appConfig: AppConfig,
    private val baseUrl: String
) : Module() {

    init {
        provideModuleScoped(Json::class.java) { Json { f(true) } }

        // Requests for NetworkInterceptorProvider are answered through ServiceComponentGetter,
        // which returns the EmptyNetworkInterceptorProvider registered on the next line.
        provide(NetworkInterceptorProvider::class.java, ServiceComponentGetter, null)

        provideModuleScoped(EmptyNetworkInterceptorProvider::class.java) { EmptyNetworkInterceptorProvider() }

        provideModuleScoped(HeaderInterceptor::class.java) {
            // The locale string is read once, when this factory runs, and the interceptor keeps it
            // as a fixed value.
            HeaderInterceptor(appConfig, resolveLocale())
        }

        provideModuleScoped(OkHttpClient::class.java) {
            buildOkHttpClient(get(NetworkInterceptorProvider::class.java), get(HeaderInterceptor::class.java))
        }

        provideModuleScoped(RoktApi::class.java) {
            buildApi(get(Json::class.java), get(OkHttpClient::class.java), baseUrl)
        }
    }

    private fun resolveLocale(): String {
        // Takes only the first entry of the configured locale list, in its toString form.
        return context.resources.configuration.locales.get(0).toString()
    }

    private fun buildOkHttpClient(
        debugUtils: NetworkInterceptorProvider,
        roktHeadersNetworkInterceptor: HeaderInterceptor
    ): OkHttpClient {
        // Interceptors run in the order they are added: the header interceptor first, then the
        // traffic tag, then whatever the provider supplies.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .proxy(null)
            .addInterceptor(roktHeadersNetworkInterceptor)
            .addInterceptor(createTrafficStatsInterceptor())
            .apply {
                debugUtils.networkInterceptors.forEach { addInterceptor(it) }
            }
            .build()
    }

    // Tags the socket traffic of each request for the platform's network statistics.
    private fun createTrafficStatsInterceptor(): Interceptor {
        class TrafficStatsInterceptor: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response =
                try {
                    // The tag is set on the calling thread so the traffic of proceed is counted
                    // under it. The finally clears the tag even if the call throws, so the thread
                    // is not left tagged.
                    TrafficStats.setThreadStatsTag(0xbeef)
                    chain.proceed(chain.request())
                } finally {
                    TrafficStats.clearThreadStatsTag()
                }
        }
        return TrafficStatsInterceptor()
    }

    private fun buildApi(json: Json, okHttpClient: OkHttpClient, baseUrl: String): RoktApi {
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(json.asConverterFactory(requireNotNull("application/json".toMediaTypeOrNull())))
            .build()

        return retrofit.create(RoktApi::class.java)
    }

    object ServiceComponentGetter: ComponentProvider {
        override fun get(component: ModuleScope): Any {
            return component.get(EmptyNetworkInterceptorProvider::class.java)
        }
    }
}
