package app.loyalty.hotel

import app.hotel.graphql.AddressFields
import app.hotel.graphql.HotelGalleryContent
import com.apollographql.apollo.api.Fragment

/**
 * The ReservationSummaryFields fragment of the reservation searches (upcoming and past stays):
 * loyaltyAccount, booking and hotel, each optional. Only hotel.code, hotel.address and
 * brandProduct's codes are required by the schema.
 */
data class ReservationSummaryFields(
    val loyaltyAccount: LoyaltyAccount2?,
    val booking: Booking?,
    val hotel: Hotel2?,
) : Fragment.Data {
    data class LoyaltyAccount2(
        val lastName: String?,
        val loyaltyAccountNumber: String?,
    )

    data class Booking(
        val confirmationId: String?,
        val cancellationId: String?,
        val numberOfRooms: Int?,
        val nights: Long?,
        val checkInDate: String?,
        val checkInTime: String?,
        val checkOutDate: String?,
        val checkOutTime: String?,
        val reservationStatus: String?,
        val checkInStatus: String?,
        val pointsEarned: Double?,
        val externalConfirmationIds: List<String?>?,
    )

    data class Hotel2(
        val code: String,
        val name: String?,
        val brandProduct: BrandProduct?,
        val address: Address2,
        val geoLocation: GeoLocation2?,
        val details: Details?,
    )

    data class BrandProduct(
        val brandCode: String,
        val productCode: String,
    )

    /**
     * The hotel's address: its __typename and the AddressFields fragment read from the same object.
     */
    data class Address2(
        val __typename: String,
        val fields: AddressFields,
    )

    data class GeoLocation2(
        val latitude: Double?,
        val longitude: Double?,
    )

    data class Details(
        val amenityGroups: List<AmenityGroup?>?,
        val images: Images?,
        val contactDetails: ContactDetails?,
    )

    data class AmenityGroup(
        val code: String?,
        val description: String?,
        val displayIndex: Int?,
        val iconCode: String?,
        val amenityCodes: List<String?>?,
        val business: Boolean?,
    )

    data class Images(
        val typename: String,
        val hotelGalleryContentFields: HotelGalleryContent,
    )

    data class ContactDetails(
        val primaryPhone: PrimaryPhone?,
    )

    data class PrimaryPhone(
        val fullPhoneNumber: String?,
    )
}
