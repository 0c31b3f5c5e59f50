package booking.request

import qx.a0_2

/**
 * Request structure for a guest address.
 *
 * @property city Guest city.
 * @property country Guest country.
 * @property postalCode Guest postal code.
 * @property line1 Guest address.
 * @property line2 Guest address.
 * @property line3 Guest address.
 * @property subdivision State, province or territory.
 * @property county Part of a country.
 * @property preferred Optional indicator whether this address is preferred.
 * @property type Type of address.
 */
data class AddressRequest(
    val city: String,
    val country: String,
    val postalCode: a0_2<String> = a0_2.a_2.b,
    val line1: a0_2<String> = a0_2.a_2.b,
    val line2: a0_2<String> = a0_2.a_2.b,
    val line3: a0_2<String> = a0_2.a_2.b,
    val subdivision: a0_2<String> = a0_2.a_2.b,
    val county: a0_2<String> = a0_2.a_2.b,
    val preferred: a0_2<Boolean> = a0_2.a_2.b,
    val type: a0_2<String> = a0_2.a_2.b,
)
