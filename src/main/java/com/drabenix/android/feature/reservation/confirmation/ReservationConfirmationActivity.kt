package com.drabenix.android.feature.reservation.confirmation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import chi.feature.confirmation.BookingConfirmationActivity
import chi.feature.confirmation.BookingConfirmationConfiguration
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse

/**
 * Confirmation of a booking made or changed through the older checkout screens. They start it with
 * the checkout's response, the booking type and the promotion discount; it opens the booking
 * confirmation for that checkout's context and rate plan in its place, and closes.
 */
class ReservationConfirmationActivity : AppCompatActivity() {

    /** Whether the confirmed reservation is a new booking or a changed one. */
    enum class BookingType {
        NEW,
        MODIFY,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val checkout = intent.getParcelableExtra<CheckoutServiceResponse>(EXTRA_CHECKOUT_RESPONSE)?.checkout
        // A missing booking type is a new booking, as BookingConfirmationConfiguration defaults it.
        val bookingType = intent.getSerializableExtra(EXTRA_BOOKING_TYPE) as? BookingType ?: BookingType.NEW
        // 0 is the checkout screen's own "no discount".
        val promotionDiscount = intent.getIntExtra(EXTRA_PROMOTION_DISCOUNT, 0).takeIf { it != 0 }

        val configuration = BookingConfirmationConfiguration(
            contextId = checkout?.contextId.orEmpty(),
            ratePlanCode = checkout?.ratePlanCode.orEmpty(),
            bookingType = bookingType,
            promotionDiscount = promotionDiscount,
        )
        startActivity(
            Intent(this, BookingConfirmationActivity::class.java)
                .putExtra("confirmation_configuration", configuration)
        )
        finish()
    }

    private companion object {
        const val EXTRA_CHECKOUT_RESPONSE = "com.drabenix.android.intent.extra.CHECKOUT_RESPONSE"
        const val EXTRA_BOOKING_TYPE = "booking_type"
        const val EXTRA_PROMOTION_DISCOUNT = "promotion_discount"
    }
}
