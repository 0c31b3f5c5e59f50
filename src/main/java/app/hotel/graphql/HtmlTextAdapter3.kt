/*
 * Reads and writes the html and plaintext forms of
 * LoyaltyRedemptionMerchantFields.RedemptionInstructionText through Apollo's Adapter interface,
 * and both forms are optional. fromJson keeps whichever of the two keys appear and leaves the
 * other one null. toJson always writes both keys, using JSON null for a missing form.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

object HtmlTextAdapter3 : Adapter<LoyaltyRedemptionMerchantFields.RedemptionInstructionText> {
    private val RESPONSE_NAMES = listOf(
        "html",
        "plaintext"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            LoyaltyRedemptionMerchantFields.RedemptionInstructionText {
        var html: String? = null
        var plaintext: String? = null
        while(true) {
            // selectName gives 0 for "html" and 1 for "plaintext", and any other result ends the
            // loop, so an object with neither key yields a value with both fields null.
            val response = reader.selectName(RESPONSE_NAMES)
            when (response) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyRedemptionMerchantFields.RedemptionInstructionText(html, plaintext)
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoyaltyRedemptionMerchantFields.RedemptionInstructionText
    ) {
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }
}
