package app.network.http

/**
 * Names the base [io.ktor.http.Url] of the current environment that [networkModule] provides.
 */
interface BaseUrl
