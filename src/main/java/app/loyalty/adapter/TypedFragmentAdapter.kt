package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.Redeemed
import loyalty.transactions.LoyaltyPointsTransactionFieldsAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TypedFragmentAdapter : Adapter<Redeemed> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Redeemed {
        var typename: String? = null
        // The loop continues only while index 0, __typename, comes back. The first other result
        // ends it.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        reader.rewind()
        // The fragment fields are read from the same object after __typename, not from a nested
        // key.
        val loyaltyPointsTransactionFields = LoyaltyPointsTransactionFieldsAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) missingField(reader,"__typename")
        return Redeemed(typename, loyaltyPointsTransactionFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Redeemed) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters,value.typename)
        // Fragment fields follow __typename in the same object without a key of their own.
        LoyaltyPointsTransactionFieldsAdapter.toJson(writer, customScalarAdapters, value.loyaltyPointsTransactionFields)
    }
}
