/*
 * Converts a text block, offered as html and plaintext variants, to and from
 * LoyaltyRedemptionCategoryFields.AbstractText, with both variants optional.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlTextAdapter : Adapter<LoyaltyRedemptionCategoryFields.AbstractText> {
  private val RESPONSE_NAMES: List<String> = listOf("html", "plaintext")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRedemptionCategoryFields.AbstractText {
    var html: String? = null
    var plaintext: String? = null
    while (true) {
      // Index 0 is html and 1 is plaintext, following RESPONSE_NAMES. Any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }
    // With no required key there is no missingField call, so {"html":"<b>Hi</b>"} builds html =
    // "<b>Hi</b>" and plaintext = null.
    return LoyaltyRedemptionCategoryFields.AbstractText(
      html = html,
      plaintext = plaintext
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoyaltyRedemptionCategoryFields.AbstractText
  ) {
    // Both names are written every time, with null for an absent variant, into an object the
    // caller has opened.
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)

    writer.name("plaintext")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
  }
}
