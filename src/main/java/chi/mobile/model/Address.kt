package chi.mobile.model

/** The app's postal address; callers name the model type Address. */
typealias Address = Address2

/**
 * Builds an [Address] from the parts a caller has; the rest stay null. The state, province or
 * region goes in [subdivision].
 */
fun Address(
    line1: String? = null,
    line2: String? = null,
    line3: String? = null,
    city: String? = null,
    subdivision: String? = null,
    county: String? = null,
    postalCode: String? = null,
    country: String? = null,
): Address = BasicAddress(line1, line2, line3, city, subdivision, county, postalCode, country)
