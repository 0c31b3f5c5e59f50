package app.network2

/**
 * Koin qualifier of the banner service's own ktor client.
 */
interface BannerClientQualifier
