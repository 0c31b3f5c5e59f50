/*
 * Only hotelId is required; bookAgain and showSearch both default to false.
 */
package app.model

data class PropertyScreen(
    val hotelId: String,
    val bookAgain: Boolean = false,
    val showSearch: Boolean = false,
) : NavRoute
