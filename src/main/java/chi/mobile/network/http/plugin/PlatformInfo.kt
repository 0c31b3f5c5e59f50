package chi.mobile.network.http.plugin

/**
 * Platform name for the network layer.
 */
internal val platformName = "android"
