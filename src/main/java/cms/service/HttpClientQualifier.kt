package cms.service

/**
 * Koin qualifier of the app's shared ktor [io.ktor.client.HttpClient] (OkHttp engine), the one
 * the engine and network modules declare; clients for one service carry their own qualifier.
 */
object HttpClientQualifier
