/*
 * Parses and serialises the EnrollLoyaltyAccountMutation response. Its one field,
 * enrollLoyaltyAccount, is delegated to LoyaltyAccountNumberDataAdapter as a nullable nested
 * object. A null or missing result object is accepted at this level. A present object without
 * loyaltyAccountNumber is reported by the nested adapter.
 */
package app.mutation.adapter

import app.graphql.model.EnrollLoyaltyAccountMutation
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object EnrollLoyaltyAccountDataAdapter: Adapter<EnrollLoyaltyAccountMutation.Data> {
    private val RESPONSE_FIELDS = listOf("enrollLoyaltyAccount")

    override fun fromJson(reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
    ): EnrollLoyaltyAccountMutation.Data {
        var enrollLoyaltyAccount: EnrollLoyaltyAccountMutation.EnrollLoyaltyAccount? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // obj() opens and closes the nested JSON object around the inner adapter.
                // nullable() turns a JSON null into a null result without calling that adapter at
                // all.
                0 -> enrollLoyaltyAccount = LoyaltyAccountNumberDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return EnrollLoyaltyAccountMutation.Data(
            enrollLoyaltyAccount = enrollLoyaltyAccount,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnrollLoyaltyAccountMutation.Data) {
        writer.name("enrollLoyaltyAccount")
        LoyaltyAccountNumberDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enrollLoyaltyAccount)
    }
}
