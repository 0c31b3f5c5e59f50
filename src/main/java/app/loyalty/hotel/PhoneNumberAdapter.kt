package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.PrimaryPhone
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Single optional field. An object without fullPhoneNumber gives PrimaryPhone with a null number.
 */
object PhoneNumberAdapter : a_2<PrimaryPhone> {
    private val RESPONSE_NAMES = listOf(
        "fullPhoneNumber"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): PrimaryPhone {
        var fullPhoneNumber: String? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    fullPhoneNumber = b_2.i.a(reader, customScalarAdapters)
                }

                else -> {
                    return PrimaryPhone(
                        fullPhoneNumber = fullPhoneNumber,
                    )
                }
            }
        }
    }

    /**
     * Writes the key even when the number is null.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: PrimaryPhone) {
        writer.A0("fullPhoneNumber")
        b_2.i.b(writer, customScalarAdapters, value.fullPhoneNumber)
    }
}
