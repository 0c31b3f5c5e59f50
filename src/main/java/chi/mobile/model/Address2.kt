package chi.mobile.model

/**
 * A postal address as the app's models carry it; any part may be missing. The subdivision is the
 * state, province or region.
 */
interface Address2 {
    val line1: String?
    val line2: String?
    val line3: String?
    val city: String?
    val subdivision: String?
    val county: String?
    val postalCode: String?
    val country: String?
}
