/*
 * Fee record whose percentage and amount are typed Any?, so readers must check their types before
 * use.
 */
package app.hotel.model2

data class HotelFee(
    val frequency: String?,
    val percentage: Any?,
    val amount: Any?
)
