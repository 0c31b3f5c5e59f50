package app.network2

/**
 * Names the shared ktor [io.ktor.client.HttpClient] that [networkModule] registers.
 */
interface HttpClientQualifier
