/*
 * One extras detail entry; restaurant hours default to an empty list.
 */
package app.rates2

data class ExtrasDetailItem(
    val title: String? = null,
    val description: String? = null,
    val restaurantHours: List<String> = listOf()
)
