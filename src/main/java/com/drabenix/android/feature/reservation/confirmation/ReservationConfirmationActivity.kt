package com.drabenix.android.feature.reservation.confirmation

import androidx.appcompat.app.AppCompatActivity

/**
 * Confirmation of the REST checkout (CheckoutActivity starts it with the hotel id, the checkout
 * response, the promotion discount and a BookingType under "booking_type").
 */
class ReservationConfirmationActivity : AppCompatActivity() {
    /**
     * Which confirmation is shown: a new booking or a modified one. Stored by name in
     * BookingConfirmationConfiguration's parcel.
     */
    enum class BookingType {
        NEW,
        MODIFY,
    }
}
