/*
 * Holds one place as a plain value. Only placeId and placeType are required; every other field
 * defaults to null, and placeNames defaults to an empty list. formatPlaceName builds a label from
 * displayName, placeNames, subdivision and country.
 */
package app.places

data class Poi(
    val placeId: String,
    val placeType: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val city: String? = null,
    val subdivision: String? = null,
    val country: String? = null,
    val radius: Int? = null,
    val iata: String? = null,
    val popularity: Int? = null,
    val distanceFromOrigin: Double? = null,
    val distanceFromOriginUnits: String? = null,
    val placeNames: List<Name> = emptyList(),
    val displayName: String? = null,
) {
    /**
     * formatPlaceName uses only the entry whose form is "primary" and whose languageCode is "en".
     */
    data class Name(
        val name: String? = null,
        val languageCode: String? = null,
        val form: String? = null)

}
