/*
 * Converts an object with optional html and plaintext strings to
 * LoyaltyRedemptionMerchantFields.ConfirmationMessageText and back. Both fields are nullable, so
 * fromJson never fails on a missing key; for example, an object holding only plaintext yields html
 * = null.
 */
package app.hotel.graphql

import app.hotel.graphql.LoyaltyRedemptionMerchantFields.ConfirmationMessageText
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object FormattedTextAdapter : Adapter<ConfirmationMessageText> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmationMessageText {
        var html: String? = null
        var plaintext: String? = null

        // Indices 0 and 1 follow the order of RESPONSE_NAMES. Any other result from selectName
        // ends the loop, and a repeated key keeps its last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ConfirmationMessageText(
            html = html,
            plaintext = plaintext
        )
    }

    /**
     * Both names are always written, and a null value is written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConfirmationMessageText
    ) {
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }

    private val RESPONSE_NAMES = listOf("html", "plaintext")
}
