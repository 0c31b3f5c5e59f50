/*
 * Holds chosen amenity and brand codes; it is empty only when both lists are.
 */
package app.prefs

data class SearchPreferences(
    val amenityCodes: List<String>,
    val brandCodes: List<Pair<String, String?>>,
) {
    fun isEmpty(): Boolean = amenityCodes.isEmpty() && brandCodes.isEmpty()
}
