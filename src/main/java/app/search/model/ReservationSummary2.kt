/*
 * Immutable summary of one hotel reservation: confirmation and cancellation ids, status, check-in
 * and check-out dates with optional times, stay size, hotel identity, location and contacts, guest
 * name, points earned, and lists of alerts, amenity groups and external confirmation ids. The
 * custom toString prints every property under the label "ReservationSummary".
 */
package app.search.model

import app.hotel.model2.AmenityGroup
import chi.mobile.model.Address2
import chi.mobile.model.PreferencesProvider
import decimal.Decimal
import kotlinx.datetime.LocalDate as LocalDate2
import kotlinx.datetime.LocalTime as LocalTime2

/**
 * Callers must pass checkInTime, checkOutTime and hotelPhone even when null, because they have no
 * defaults. Nights and rooms default to 1, coordinates to 0.0 and names to empty strings, and
 * nothing checks nights against the two dates.
 */
data class ReservationSummary2(
    val confirmationId: String,
    val cancellationId: String? = null,
    val reservationStatus: String,
    val checkInStatus: String? = null,
    val checkInDate: LocalDate2,
    val checkInTime: LocalTime2?,
    val checkOutDate: LocalDate2,
    val checkOutTime: LocalTime2?,
    val nights: Int = 1,
    val numberOfRooms: Int = 1,
    val hotelId: String,
    val hotelName: String,
    val hotelBrandName: String? = null,
    val hotelBrandCode: String? = null,
    val hotelProductCode: String? = null,
    val hotelLat: Double = 0.0,
    val hotelLng: Double = 0.0,
    val hotelAddress: Address2? = null,
    val hotelPhone: String?,
    val guestFirstname: String = "",
    val guestLastName: String = "",
    val pointsEarned: Decimal,
    val galleryContent: PreferencesProvider? = null,
    val hotelAlerts: List<String> = emptyList(),
    val amenityGroups: List<AmenityGroup> = emptyList(),
    val externalConfirmationIds: List<String> = emptyList(),
) {
    /**
     * This replaces the generated toString, so any new constructor property must be added here by
     * hand or it will be missing from the printed output.
     */
    override fun toString(): String =
        "ReservationSummary(confirmationId=$confirmationId, cancellationId=$cancellationId, " +
            "reservationStatus=$reservationStatus, checkInStatus=$checkInStatus, checkInDate=$checkInDate, " +
            "checkInTime=$checkInTime, checkOutDate=$checkOutDate, checkOutTime=$checkOutTime, nights=$nights, " +
            "numberOfRooms=$numberOfRooms, hotelId=$hotelId, hotelName=$hotelName, hotelBrandName=$hotelBrandName, " +
            "hotelBrandCode=$hotelBrandCode, hotelProductCode=$hotelProductCode, hotelLat=$hotelLat, " +
            "hotelLng=$hotelLng, hotelAddress=$hotelAddress, hotelPhone=$hotelPhone, " +
            "guestFirstname=$guestFirstname, guestLastName=$guestLastName, pointsEarned=$pointsEarned, " +
            "galleryContent=$galleryContent, hotelAlerts=$hotelAlerts, amenityGroups=$amenityGroups, " +
            "externalConfirmationIds=$externalConfirmationIds)"
}
