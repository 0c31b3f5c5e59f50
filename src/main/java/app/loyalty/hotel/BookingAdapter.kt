package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.Booking
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Reads and writes a Booking with twelve optional fields. Nothing is checked after reading, so an
 * empty object gives a Booking whose fields are all null.
 */
object BookingAdapter : a_2<Booking> {
    /**
     * The positions here are the indexes o1 returns, 0 to 11, and each when branch below is tied
     * to one of them. Keep the list and the branches in step.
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

    override fun a(reader: f_2, customScalarAdapters: k_2): Booking {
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
        while (true) {
            // Any index other than 0 to 11 ends the loop and returns what was read so far. A key
            // seen twice keeps its last value.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    confirmationId = b_2.i.a(reader, customScalarAdapters)
                }

                1 -> {
                    cancellationId = b_2.i.a(reader, customScalarAdapters)
                }

                2 -> {
                    numberOfRooms = b_2.k.a(reader, customScalarAdapters)
                }

                3 -> {
                    // nights is the only Long here and numberOfRooms is an Int. Each adapter chain
                    // must match the one used for the same key in b.
                    nights = b_2.b(b_2.e).a(reader, customScalarAdapters)
                }

                4 -> {
                    checkInDate = b_2.i.a(reader, customScalarAdapters)
                }

                5 -> {
                    checkInTime = b_2.i.a(reader, customScalarAdapters)
                }

                6 -> {
                    checkOutDate = b_2.i.a(reader, customScalarAdapters)
                }

                7 -> {
                    checkOutTime = b_2.i.a(reader, customScalarAdapters)
                }

                8 -> {
                    reservationStatus = b_2.i.a(reader, customScalarAdapters)
                }

                9 -> {
                    checkInStatus = b_2.i.a(reader, customScalarAdapters)
                }

                10 -> {
                    pointsEarned = b_2.j.a(reader, customScalarAdapters)
                }

                11 -> {
                    // The list itself and each of its entries may be null, per the List<String?>?
                    // type.
                    externalConfirmationIds = b_2.b(b_2.a(b_2.i)).a(reader, customScalarAdapters)
                }

                else -> {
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
     * Writes all twelve keys in list order whether or not their values are null.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: Booking) {
        writer.A0("confirmationId")
        b_2.i.b(writer, customScalarAdapters, value.confirmationId)
        writer.A0("cancellationId")
        b_2.i.b(writer, customScalarAdapters, value.cancellationId)
        writer.A0("numberOfRooms")
        b_2.k.b(writer, customScalarAdapters, value.numberOfRooms)
        writer.A0("nights")
        b_2.b(b_2.e).b(writer, customScalarAdapters, value.nights)
        writer.A0("checkInDate")
        b_2.i.b(writer, customScalarAdapters, value.checkInDate)
        writer.A0("checkInTime")
        b_2.i.b(writer, customScalarAdapters, value.checkInTime)
        writer.A0("checkOutDate")
        b_2.i.b(writer, customScalarAdapters, value.checkOutDate)
        writer.A0("checkOutTime")
        b_2.i.b(writer, customScalarAdapters, value.checkOutTime)
        writer.A0("reservationStatus")
        b_2.i.b(writer, customScalarAdapters, value.reservationStatus)
        writer.A0("checkInStatus")
        b_2.i.b(writer, customScalarAdapters, value.checkInStatus)
        writer.A0("pointsEarned")
        b_2.j.b(writer, customScalarAdapters, value.pointsEarned)
        writer.A0("externalConfirmationIds")
        b_2.b(b_2.a(b_2.i)).b(writer, customScalarAdapters, value.externalConfirmationIds)
    }
}
