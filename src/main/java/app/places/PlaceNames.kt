/*
 * Builds a text label for a Poi, preferring displayName when it is set.
 */
package app.places

fun Poi.formatPlaceName(): String {
    return displayName ?: buildString {
        placeNames
            .firstOrNull { it.form == "primary" && it.languageCode == "en" }
            ?.name
            ?.let { name ->
                append(name)
                // If the name is "Paris", subdivision is null and country is "France", the result
                // is "Paris, France". If there is no matching name, the result is an empty string.
                subdivision?.let { append(", $it") }
                country?.let { append(", $it") }
            }
    }
}
