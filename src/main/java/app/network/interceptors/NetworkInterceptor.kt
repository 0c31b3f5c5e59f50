package app.network.interceptors

import okhttp3.Interceptor

/**
 * An OkHttp interceptor that a [app.network.NetworkInterceptorProvider] adds to the clients it
 * serves, e.g. one that inspects traffic in debug builds.
 */
interface NetworkInterceptor : Interceptor
