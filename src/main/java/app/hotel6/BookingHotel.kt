/*
 * Holds a hotel's booking details and derives from its amenities a short list of recognised
 * amenity codes.
 */
package app.hotel6

import app.hotel.model2.HotelAmenity2
import app.hotel.model2.HotelRating
import app.hotel.model3.ChildAge
import app.hotel.model3.CheckInPolicy
import app.hotel.model3.CheckOutPolicy
import chi.mobile.model.Address2
import chi.mobile.model.BrandProduct
import chi.mobile.model.PaymentForm2
import chi.mobile.model.PreferencesProvider

/**
 * Booking data hotel
 */
data class BookingHotel(
    val hotelId: String,
    val hotelName: String,
    val rating: HotelRating?,
    val address: Address2? = null,
    val phoneNumber: String? = null,
    val brandProduct: BrandProduct?,
    val checkInPolicy: CheckInPolicy?,
    val checkOutPolicy: CheckOutPolicy?,
    val images: PreferencesProvider?,
    val amenities: List<HotelAmenity2>? = emptyList(),
    val alerts: List<String> = emptyList(),
    val adultOnly: Boolean = false,
    val acceptedPaymentCards: List<PaymentForm2> = emptyList(),
    val hotelAlerts: List<String> = emptyList(),
    val description: String? = null,
    val isTaxInclusive: Boolean = false,
    val childAge: ChildAge,
) {
    /**
     * Computed once when the object is built; as a body property it is left out of equals,
     * hashCode, toString and the copy parameters, though copy recomputes it. Null or empty
     * amenities give an empty list, and each code appears at most once, in this fixed order,
     * however many amenities match.
     */
    val amenityCodes = buildList {
        if (amenities?.any { it.code == "HIIN" } == true) {
            add("HIIN")
        }
        if (amenities?.any { it.code == "NSKH" } == true) {
            add("NSKH")
        }
    }
}
