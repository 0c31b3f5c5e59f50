package location.network

/**
 * Tells the country the network places the device in. locationModule binds it to
 * CountryCodeCookieProvider.
 */
interface NetworkLocationProvider {
    /** The two-letter country code, or null when it is not known. Blocks until it is read. */
    fun getCountryCodeSync(): String?
}
