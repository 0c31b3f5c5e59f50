/*
 * Reads and writes the top level of the reservation summary: loyaltyAccount, booking and hotel.
 * Each is an optional nested object handed to LoyaltyAccountAdapter, BookingAdapter or
 * HotelAdapter through obj().nullable(). Those adapters go on to reach the phone, brand,
 * geolocation, details and amenity adapters. Required-field failures deeper down, such as a hotel
 * without a code, surface through this read.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Booking
import app.loyalty.hotel.ReservationSummaryFields.Hotel2
import app.loyalty.hotel.ReservationSummaryFields.LoyaltyAccount2
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyDataAdapter : Adapter<ReservationSummaryFields> {
    private val RESPONSE_NAMES = listOf(
        "loyaltyAccount",
        "booking",
        "hotel"
    )

    /**
     * This method reads keys directly and never consumes the object's own braces, so the caller
     * must already have opened the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationSummaryFields {
        var loyaltyAccount: LoyaltyAccount2? = null
        var booking: Booking? = null
        var hotel: Hotel2? = null
        while (true) {
            // Only these three keys are matched. Unmatched results end the loop, and a later
            // duplicate key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    loyaltyAccount = LoyaltyAccountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    booking = BookingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    hotel = HotelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // For {"booking":{}}, loyaltyAccount and hotel are null and booking is a
                    // Booking with every field null.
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
     * Writes the three keys in RESPONSE_NAMES order, using the same adapter chains as fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationSummaryFields) {
        writer.name("loyaltyAccount")
        LoyaltyAccountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyAccount)
        writer.name("booking")
        BookingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.booking)
        writer.name("hotel")
        HotelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hotel)
    }
}
