/*
 * Converts a JSON object with name, abstractText and merchantCodes to
 * LoyaltyRedemptionCategoryFields and back. name and merchantCodes are required. abstractText is
 * an optional nested object that HtmlTextAdapter handles, with obj() adding its braces. As in the
 * other adapters here, the outer braces are left to the caller.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object MerchantInfoAdapter : Adapter<LoyaltyRedemptionCategoryFields> {
  private val RESPONSE_FIELDS: List<String> = listOf(
      "name",
      "abstractText",
      "merchantCodes"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyRedemptionCategoryFields {
    var name: String? = null
    var abstractText: LoyaltyRedemptionCategoryFields.AbstractText? = null
    // A list is only assigned when the key is read, so null here still means the key never
    // appeared.
    var merchantCodes: List<String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads the nested object's braces around HtmlTextAdapter, and nullable() accepts a
        // JSON null, which leaves abstractText null.
        1 -> abstractText =
            HtmlTextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Without nullable(), neither the list nor any element may be JSON null, but an empty
        // array is accepted and gives an empty list.
        2 -> merchantCodes = StringAdapter.list().fromJson(reader, customScalarAdapters)
        else -> {
          // abstractText is not checked, so its absence is not an error; if both required keys are
          // absent, name is the one reported.
          if (name == null) {
            missingField(reader, "name")
          }
          if (merchantCodes == null) {
            missingField(reader, "merchantCodes")
          }
          return LoyaltyRedemptionCategoryFields(
              name = name,
              abstractText = abstractText,
              merchantCodes = merchantCodes
          )
        }
      }
    }
  }

  /**
   * Writes the three keys in list order; abstractText is written as null when it is absent.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoyaltyRedemptionCategoryFields
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("abstractText")
    HtmlTextAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.abstractText)
    writer.name("merchantCodes")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.merchantCodes)
  }
}
