package network

/**
 * Koin qualifier of the API host: the Url of the current environment's web API, whose cookies
 * (session id, visitor id) the app reads.
 */
object ApiHost
