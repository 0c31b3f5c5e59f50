package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.ContactDetails
import app.loyalty.hotel.ReservationSummaryFields.PrimaryPhone
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Wraps a single optional primaryPhone. An object without it yields ContactDetails with
 * primaryPhone null.
 */
object ContactDetailsAdapter : a_2<ContactDetails> {
    private val RESPONSE_NAMES = listOf(
        "primaryPhone"
    )

    override fun a(reader: f_2, customScalarAdapters: k_2): ContactDetails {
        var primaryPhone: PrimaryPhone? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    // Uses the same PhoneNumberAdapter chain as b, so reading and writing match.
                    primaryPhone = b_2.b(b_2.c(PhoneNumberAdapter, false)).a(reader, customScalarAdapters)
                }

                else -> {
                    return ContactDetails(
                        primaryPhone = primaryPhone,
                    )
                }
            }
        }
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: ContactDetails) {
        writer.A0("primaryPhone")
        b_2.b(b_2.c(PhoneNumberAdapter, false)).b(writer, customScalarAdapters, value.primaryPhone)
    }
}
