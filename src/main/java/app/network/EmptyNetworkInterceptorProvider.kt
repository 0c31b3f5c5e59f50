/*
 * Supplies a NetworkInterceptorProvider whose interceptor list is always empty.
 */
package app.network

import app.network.interceptors.NetworkInterceptor

internal class EmptyNetworkInterceptorProvider : NetworkInterceptorProvider {
    override val networkInterceptors: List<NetworkInterceptor>
        get() = listOf()
}
