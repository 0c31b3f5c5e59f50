/*
 * Converts between a JSON object's html and plaintext keys and a DigitalThankYouMessageText,
 * reading the keys in any order and writing both back with nulls included.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

internal object DescriptionAdapter : Adapter<LoyaltyRedemptionMerchantFields.DigitalThankYouMessageText> {
    /**
     * The position of each name is its branch number in fromJson's when, so names and branches
     * must stay in the same order.
     */
    private val RESPONSE_NAMES = listOf("html", "plaintext")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedemptionMerchantFields.DigitalThankYouMessageText {
        var _html: String? = null
        var _plaintext: String? = null

        // Runs until selectName returns an index outside the list; a key that never appears, or
        // holds null, leaves its field null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return LoyaltyRedemptionMerchantFields.DigitalThankYouMessageText(
            html = _html,
            plaintext = _plaintext
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRedemptionMerchantFields.DigitalThankYouMessageText) {
        // Only the fields are written here; the caller opens and closes the surrounding object.
        writer.name("html")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
        writer.name("plaintext")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
    }
}
