package booking.request

import com.apollographql.apollo.api.Optional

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
    val postalCode: Optional<String?> = Optional.Absent,
    val line1: Optional<String?> = Optional.Absent,
    val line2: Optional<String?> = Optional.Absent,
    val line3: Optional<String?> = Optional.Absent,
    val subdivision: Optional<String?> = Optional.Absent,
    val county: Optional<String?> = Optional.Absent,
    val preferred: Optional<Boolean?> = Optional.Absent,
    val type: Optional<String?> = Optional.Absent,
)
