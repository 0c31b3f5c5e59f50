/*
 * Route with a rate-plan pair, hotel code, optional extra-bed code and room map, empty by default.
 */
package app.model

data class Create(
    val ratePlan: Pair<String, String>,
    val hotelCode: String,
    val extraBedCode: String?,
    val roomsMap: Map<String, Int> = emptyMap(),
) : NavRoute
