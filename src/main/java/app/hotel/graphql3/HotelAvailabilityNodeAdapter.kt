/*
 * Reads and writes Fee1 with the same two-pass pattern: a first scan takes only __typename, the
 * reader is rewound, and TaxAndFeesFieldsAdapter then rereads the whole object for its fields.
 * When writing, the fee fields follow __typename inline in one object.
 */
package app.hotel.graphql3

import app.fees.TaxAndFeesFieldsAdapter
import app.hotel.images.HotelLowestRateQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Handles Fee1, a hotel fee. Tax and fee fields are read by TaxAndFeesFieldsAdapter.
 */
object HotelAvailabilityNodeAdapter : Adapter<HotelLowestRateQuery.Fee1> {

  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelLowestRateQuery.Fee1 {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding is required because the first loop moved past the names TaxAndFeesFieldsAdapter
    // needs to see.
    reader.rewind()
    val taxAndFeesFields = TaxAndFeesFieldsAdapter.fromJson(reader, customScalarAdapters)

    // An absent __typename is passed to missingField; the fee fields are whatever
    // TaxAndFeesFieldsAdapter returned.
    return HotelLowestRateQuery.Fee1(
      __typename = typename ?: missingField(reader, "__typename"),
      taxAndFeesFields = taxAndFeesFields
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelLowestRateQuery.Fee1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No name is written before this call, so the fee fields land in the object that already holds
    // __typename.
    TaxAndFeesFieldsAdapter.toJson(writer, customScalarAdapters, value.taxAndFeesFields)
  }
}
