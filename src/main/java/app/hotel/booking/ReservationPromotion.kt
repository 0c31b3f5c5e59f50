package app.hotel.booking

import booking.request.UpsellStatus

/**
 * The upsell promotion offered on a reservation (the reservationPromotion of UpsellPromotionFields):
 * the link to the offer, its status and description. Every field may be absent.
 */
data class ReservationPromotion(
    val reservationId: String?,
    val promotionUrl: String?,
    val status: UpsellStatus?,
    val description: String?,
)
