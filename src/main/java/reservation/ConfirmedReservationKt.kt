/*
 * Maps a confirmed reservation to a ManageReservationDetailModel by passing seven of its fields
 * through unchanged.
 */
package reservation

import reservation.model.ManageReservationDetailModel

/**
 * As a getter-only extension property, each read builds a new model.
 */
val ReservationState.Confirmed.toSummary
    get() = ManageReservationDetailModel(
        hotelInfo = hotelInfo,
        reservationInfo = reservationInfo,
        reservationPolicy = reservationPolicy,
        cancellationPolicy = cancellationPolicy,
        guaranteePolicy = guaranteePolicy,
        reservationCharges = reservationCharges,
        cartId = cartId
    )
