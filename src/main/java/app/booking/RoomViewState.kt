/*
 * Display data for one room: nights, optional formatted points and subtotal, and a discount
 * percentage.
 */
package app.booking

import ui.displaytext.DisplayText

data class RoomViewState(
    val nights: Int,
    val roomPointsAverage: DisplayText?,
    val roomSubtotal: DisplayText?,
    val srdDiscountPercentage: Int?,
)
