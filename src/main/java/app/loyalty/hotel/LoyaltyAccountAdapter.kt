/*
 * Reads and writes a loyalty account object holding a last name and an account number. Both are
 * optional strings. fromJson builds the LoyaltyAccount2 once no more keys match, and toJson writes
 * the two keys in list order. LoyaltyDataAdapter uses it through obj().
 */
package app.loyalty.hotel

import app.loyalty.hotel.ReservationSummaryFields.LoyaltyAccount2
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyAccountAdapter : Adapter<LoyaltyAccount2> {
    private val RESPONSE_NAMES = listOf(
        "lastName",
        "loyaltyAccountNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyAccount2 {
        var lastName: String? = null
        var loyaltyAccountNumber: String? = null
        while (true) {
            // A key absent from the input leaves its field null. For {"lastName":"Doe"},
            // loyaltyAccountNumber stays null. A repeated key keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    loyaltyAccountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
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
     * Both keys are always written, as JSON null when unset, so the account number is output as
     * held.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyAccount2) {
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("loyaltyAccountNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
    }
}
