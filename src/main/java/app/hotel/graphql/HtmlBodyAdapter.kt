/*
 * Reads and writes a thank-you message as two optional strings, html and plaintext. Both keys may
 * be absent or null and the result still builds, since nothing is checked after the loop.
 */
package app.hotel.graphql

import app.hotel.graphql.LoyaltyRedemptionMerchantFields.ThankYouMessageText
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HtmlBodyAdapter : Adapter<ThankYouMessageText> {
  /**
   * Only these two keys are stored. For example, an object holding just plaintext gives a
   * ThankYouMessageText with html null.
   */
  private val RESPONSE_NAMES = listOf("html", "plaintext")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ThankYouMessageText {
    var html: String? = null
    var plaintext: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> plaintext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return ThankYouMessageText(
      html = html,
      plaintext = plaintext
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ThankYouMessageText,
  ) {
    writer.name("html")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
    writer.name("plaintext")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.plaintext)
  }
}
