/*
 * Lists the actions a stay screen can send, from bare commands to actions that carry coordinates,
 * a nullable phone number or booking data. Details and BookAgain extend ButtonAction, so a handler
 * can read buttonLinkValue from either one.
 */
package app.stay.booking

import chi.mobile.feature.stays.ui.main.screen.StayPeriod

sealed interface StayAction {
    data object Refresh : StayAction
    data object BookNow : StayAction
    data object Favorites : StayAction
    data object ReportZenteLio : StayAction

    /**
     * Open so that data classes can extend it and pass in a derived or fixed link.
     */
    open class ButtonAction(val buttonLinkValue: String) : StayAction

    /**
     * The link value always comes from destination.buttonLink.
     */
    data class Details(
        val confirmationId: String,
        val guestLastName: String,
        val destination: StayPeriod
    ) : ButtonAction(destination.buttonLink)

    data class Directions(
        val latitude: Double,
        val longitude: Double,
        val hotelName: String
    ) : StayAction

    data class Map(
        val latitude: Double,
        val longitude: Double,
        val hotelName: String
    ) : StayAction

    data class Call(val phoneNumber: String?) : StayAction

    /**
     * Every BookAgain carries the same constant link, whatever hotel it names.
     */
    data class BookAgain(
        val hotelCode: String,
        val hotelName: String
    ) : ButtonAction("BookAgainBtn")
}
