/*
 * Converts a JSON object with html and plaintext strings to and from
 * DigitalRedemptionInstructionsText; each field is read whenever its name appears and written in
 * list order.
 */
package app.hotel.graphql

import app.hotel.graphql.LoyaltyRedemptionMerchantFields.DigitalRedemptionInstructionsText
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DescriptionTextAdapter : Adapter<DigitalRedemptionInstructionsText> {
    /**
     * Positions 0 and 1 in this list are the selectName results that the when branches below
     * match.
     */
    private val RESPONSE_NAMES = listOf(
        "html",
        "plaintext",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalRedemptionInstructionsText {
        var html: String? = null
        var plaintext: String? = null
        while (true) {
            // Either string may be absent or null and then stays null; reading stops at the first
            // result outside the list indexes.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DigitalRedemptionInstructionsText(html, plaintext)
    }

    /**
     * html is always written before plaintext, whatever order they were read in, and no object
     * start or end is written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalRedemptionInstructionsText) {
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }
}
