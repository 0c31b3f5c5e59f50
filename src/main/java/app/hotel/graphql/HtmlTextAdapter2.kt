/*
 * Converts a JSON object with html and plaintext strings to and from
 * DigitalConfirmationMessageText, reading the two fields in any order and writing html first.
 */
package app.hotel.graphql

import app.hotel.graphql.LoyaltyRedemptionMerchantFields.DigitalConfirmationMessageText
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object HtmlTextAdapter2 : Adapter<DigitalConfirmationMessageText> {
    /**
     * selectName returns the position of the matched name here, which fromJson uses as 0 for html
     * and 1 for plaintext.
     */
    private val RESPONSE_NAMES = listOf(
        "html",
        "plaintext",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DigitalConfirmationMessageText {
        var html: String? = null
        var plaintext: String? = null
        while (true) {
            // Each branch overwrites only its own variable, so a field that is not present stays
            // null; the loop exits on the first result that does not match.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DigitalConfirmationMessageText(html, plaintext)
    }

    /**
     * The caller must wrap these pairs in an object, since no begin or end is written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DigitalConfirmationMessageText) {
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }
}
