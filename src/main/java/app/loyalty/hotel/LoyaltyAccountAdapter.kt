package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.LoyaltyAccount2
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object LoyaltyAccountAdapter : a_2<LoyaltyAccount2> {
    private val RESPONSE_NAMES = listOf(
        "lastName",
        "loyaltyAccountNumber"
    )

    /**
     * Both fields are optional. An empty object yields LoyaltyAccount2 with null lastName and
     * loyaltyAccountNumber.
     */
    override fun a(reader: f_2, customScalarAdapters: k_2): LoyaltyAccount2 {
        var lastName: String? = null
        var loyaltyAccountNumber: String? = null
        while (true) {
            // A repeated key keeps its last value. Any index other than 0 or 1 returns what was
            // read.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> {
                    lastName = b_2.i.a(reader, customScalarAdapters)
                }

                1 -> {
                    loyaltyAccountNumber = b_2.i.a(reader, customScalarAdapters)
                }

                else -> {
                    return LoyaltyAccount2(
                        lastName = lastName,
                        loyaltyAccountNumber = loyaltyAccountNumber,
                    )
                }
            }
        }
    }

    /**
     * Both keys are always written, nulls included.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: LoyaltyAccount2) {
        writer.A0("lastName")
        b_2.i.b(writer, customScalarAdapters, value.lastName)
        writer.A0("loyaltyAccountNumber")
        b_2.i.b(writer, customScalarAdapters, value.loyaltyAccountNumber)
    }
}
