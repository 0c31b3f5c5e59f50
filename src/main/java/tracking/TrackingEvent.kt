/*
 * Models analytics events as a sealed hierarchy in which each subtype fixes the event name and may
 * override toPayload to supply parameters. The objects carry no data and keep the inherited null
 * payload. The data classes map their fields onto AnalyticsPayload's short field names. Dates held
 * as LocalDate are sent through toString, which gives ISO form such as YYYY-MM-DD.
 */
package tracking

import kotlinx.datetime.LocalDate as LocalDate2
import kotlin.Pair as Pair2

/**
 * Each subtype fixes this name, and it is the event name handed to the tracker.
 */
sealed class TrackingEvent(val name: String) {

    /**
     * AddRoomList and RoomsList share the name "Listview", so the tracker receives identical calls
     * for both.
     */
    data object AddRoomList : TrackingEvent("Listview")

    data object HomePage : TrackingEvent("HomePage")

    data object UpcomingStayViewed : TrackingEvent("upcomingstay")

    data object RoomsList : TrackingEvent("Listview")

    /**
     * Quantity arrives already as a string and is passed through unchanged.
     */
    data class GiftCardRedeemed(val quantity: String) : TrackingEvent("giftcard") {
        override fun toPayload(): AnalyticsPayload {
            return AnalyticsPayload(quantity = quantity)
        }
    }

    data class PropertyPage(
        val hotelCode: String?,
        val brandCode: String?,
        val checkInDate: LocalDate2,
        val checkOutDate: LocalDate2
    ) : TrackingEvent("Productview") {
        /**
         * Null codes become empty strings here, so these fields are always present.
         */
        override fun toPayload(): AnalyticsPayload =
            AnalyticsPayload(
                ci = brandCode.orEmpty(),
                pev3 = hotelCode.orEmpty(),
                cctr = checkInDate.toString(),
                cctw = checkOutDate.toString(),
            )
    }

    data class Sale(
        val cpMember: String?,
        val eliteStatus: String?,
        val dateReserved: String?,
        val rateCode: String?,
        val numNights: String?,
        val numRooms: String?,
        val checkInDate: String?,
        val checkOutDate: String?,
        val propertyId: String?,
        val city: String?,
        val state: String?,
        val brandCode: String?,
        val geoPosition: String?,
        val sum: String?,
        val currency: String?,
    ) : TrackingEvent("Sale") {
        /**
         * Fields pass through as given, nulls included, unlike PropertyPage, which substitutes
         * empty strings.
         */
        override fun toPayload(): AnalyticsPayload {
            return AnalyticsPayload(
                pev1 = cpMember,
                pev2 = eliteStatus,
                reservationDate = dateReserved,
                czip = rateCode,
                ent = numNights,
                dip = numRooms,
                cctr = checkInDate,
                cctw = checkOutDate,
                pev3 = propertyId,
                ceci = city,
                cest = state,
                ci = brandCode,
                herf = geoPosition,
                goal_value = sum,
                cgid = currency
            )
        }
    }

    data class SearchPerformed(
        val keyword: String?,
        val geoPosition: Pair2<Double, Double>?,
        val checkInDate: LocalDate2,
        val checkOutDate: LocalDate2
    ) : TrackingEvent("Search") {
        /**
         * A missing pair leaves herf null rather than empty, and a null keyword is passed as null
         * in cstr.
         */
        override fun toPayload(): AnalyticsPayload {
            return AnalyticsPayload(
                // Coordinates are sent as "first,second"
                herf = geoPosition?.let { "${it.first},${it.second}" },
                cctr = checkInDate.toString(),
                cctw = checkOutDate.toString(),
                cstr = keyword,
            )
        }
    }

    // Parameters sent along with the event; null when the event carries none
    open fun toPayload(): AnalyticsPayload? = null
}
