/*
 * Declares one read-only property that exposes a list of NetworkInterceptor instances.
 */
package app.network

import app.network.interceptors.NetworkInterceptor

internal interface NetworkInterceptorProvider {
    val networkInterceptors: List<NetworkInterceptor>
}
