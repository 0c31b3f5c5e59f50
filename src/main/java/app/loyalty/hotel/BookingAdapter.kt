/*
 * Reads a booking JSON object into a Booking and writes it back. fromJson fills twelve nullable
 * locals in whatever order the keys arrive, then builds the Booking when no further key matches.
 * toJson emits the same twelve keys in RESPONSE_NAMES order. No field is required, and neither
 * method handles the object's braces, so LoyaltyDataAdapter wraps this adapter in obj() before
 * using it.
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Booking
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object BookingAdapter : Adapter<Booking> {
    /**
     * Indices 0 to 11 here match the when branches one to one. Adding a field needs an entry here,
     * a branch, a constructor argument and a toJson pair, all kept at the same position.
     */
    private val RESPONSE_NAMES = listOf(
        "confirmationId",
        "cancellationId",
        "numberOfRooms",
        "nights",
        "checkInDate",
        "checkInTime",
        "checkOutDate",
        "checkOutTime",
        "reservationStatus",
        "checkInStatus",
        "pointsEarned",
        "externalConfirmationIds"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Booking {
        var confirmationId: String? = null
        var cancellationId: String? = null
        var numberOfRooms: Int? = null
        var nights: Long? = null
        var checkInDate: String? = null
        var checkInTime: String? = null
        var checkOutDate: String? = null
        var checkOutTime: String? = null
        var reservationStatus: String? = null
        var checkInStatus: String? = null
        var pointsEarned: Double? = null
        var externalConfirmationIds: List<String?>? = null
        // Each pass reads one key and its value. For {"nights":2,"confirmationId":"C1"}, the
        // branches taken are 3, then 0, and the loop then exits with only nights=2 and
        // confirmationId="C1" set. A key that appears twice keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    confirmationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    cancellationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                2 -> {
                    numberOfRooms = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                }

                3 -> {
                    // nights is the only field read through LongAdapter.nullable() rather than a
                    // Nullable constant. toJson uses the same chain, so the value stays a Long
                    // both ways.
                    nights = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                }

                4 -> {
                    // Dates and times are kept as raw strings. Nothing here parses them or
                    // compares check-in with check-out.
                    checkInDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                5 -> {
                    checkInTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                6 -> {
                    checkOutDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                7 -> {
                    checkOutTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                8 -> {
                    reservationStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                9 -> {
                    checkInStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                10 -> {
                    // pointsEarned is held as a Double, so a whole-number count such as 500 reads
                    // as 500.0.
                    pointsEarned = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                }

                11 -> {
                    externalConfirmationIds = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // An empty object {} reaches this branch at once and yields a Booking with all
                    // twelve fields null.
                    return Booking(
                        confirmationId = confirmationId,
                        cancellationId = cancellationId,
                        numberOfRooms = numberOfRooms,
                        nights = nights,
                        checkInDate = checkInDate,
                        checkInTime = checkInTime,
                        checkOutDate = checkOutDate,
                        checkOutTime = checkOutTime,
                        reservationStatus = reservationStatus,
                        checkInStatus = checkInStatus,
                        pointsEarned = pointsEarned,
                        externalConfirmationIds = externalConfirmationIds,
                    )
                }
            }
        }
    }

    /**
     * The key order is fixed by these calls, not by the order the input had. Null fields are still
     * written, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Booking) {
        writer.name("confirmationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("cancellationId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancellationId)
        writer.name("numberOfRooms")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRooms)
        writer.name("nights")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.nights)
        writer.name("checkInDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInDate)
        writer.name("checkInTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInTime)
        writer.name("checkOutDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutDate)
        writer.name("checkOutTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkOutTime)
        writer.name("reservationStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.reservationStatus)
        writer.name("checkInStatus")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInStatus)
        writer.name("pointsEarned")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pointsEarned)
        writer.name("externalConfirmationIds")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.externalConfirmationIds)
    }
}
