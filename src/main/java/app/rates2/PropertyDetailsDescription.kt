/*
 * Holds a property's main and additional description text; either may be null.
 */
package app.rates2

data class PropertyDetailsDescription(
    val body: String?,
    val additionalBody: String?
)
