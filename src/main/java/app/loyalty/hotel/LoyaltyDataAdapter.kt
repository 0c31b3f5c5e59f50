package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Booking
import app.loyalty.hotel.ReservationSummaryFields.Hotel2
import app.loyalty.hotel.ReservationSummaryFields.LoyaltyAccount2
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level adapter for ReservationSummaryFields, delegating to LoyaltyAccountAdapter,
 * BookingAdapter and HotelAdapter. Any of the three may be absent and stays null.
 */
object LoyaltyDataAdapter : a_2<ReservationSummaryFields> {
    private val RESPONSE_NAMES = listOf(
        "loyaltyAccount",
        "booking",
        "hotel"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): ReservationSummaryFields {
        var loyaltyAccount: LoyaltyAccount2? = null
        var booking: Booking? = null
        var hotel: Hotel2? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    loyaltyAccount = b_2.b(b_2.c(LoyaltyAccountAdapter, false)).a(reader, customScalarAdapters)
                }

                1 -> {
                    booking = b_2.b(b_2.c(BookingAdapter, false)).a(reader, customScalarAdapters)
                }

                2 -> {
                    // The required checks inside HotelAdapter, for code and address, run while
                    // this branch reads the hotel.
                    hotel = b_2.b(b_2.c(HotelAdapter, false)).a(reader, customScalarAdapters)
                }

                else -> {
                    return ReservationSummaryFields(
                        loyaltyAccount = loyaltyAccount,
                        booking = booking,
                        hotel = hotel,
                    )
                }
            }
        }
    }

    /**
     * Writes the three keys in RESPONSE_NAMES order, using the same adapter chains as a.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: ReservationSummaryFields) {
        writer.A0("loyaltyAccount")
        b_2.b(b_2.c(LoyaltyAccountAdapter, false)).b(writer, customScalarAdapters, value.loyaltyAccount)
        writer.A0("booking")
        b_2.b(b_2.c(BookingAdapter, false)).b(writer, customScalarAdapters, value.booking)
        writer.A0("hotel")
        b_2.b(b_2.c(HotelAdapter, false)).b(writer, customScalarAdapters, value.hotel)
    }
}
