package chi.mobile.model

/**
 * Resolver of a brand without product configs of its own: every product and country gets the
 * fallback brand's lookup (DefaultRateProvider, the one routeProduct uses for unknown brands).
 */
object FallbackProductRouter : ProductCountryResolver {
    override val default: CountryLookup
        get() = DefaultRateProvider.default
}
