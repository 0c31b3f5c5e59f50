/*
 * Converts the enrollLoyaltyAccount result object between JSON and
 * EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount. Its only field, loyaltyAccountNumber, is a
 * required string. Reading collects it in a loop, and a missing value is reported instead of
 * building the object. Writing emits that same field name.
 */
package app.mutation.adapter

import app.graphql.model.EnrollLoyaltyAccountMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LoyaltyAccountNumberDataAdapter: Adapter<EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount> {
    private val RESPONSE_FIELDS = listOf("loyaltyAccountNumber")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount {
        var loyaltyAccountNumber: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The non-null StringAdapter reads the value. If the name appears twice, the
                // second value replaces the first.
                0 -> loyaltyAccountNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // loyaltyAccountNumber is required: when o1 never returns 0, the field name goes to
        // missingField.
        if (loyaltyAccountNumber == null) {
            missingField(reader, "loyaltyAccountNumber")
        }
        return EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount(
            loyaltyAccountNumber = loyaltyAccountNumber,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount) {
        writer.name("loyaltyAccountNumber")
        // This is written with the non-null StringAdapter and no condition, so the output always
        // carries the field that fromJson requires when it is read back.
        StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyAccountNumber)
    }
}
