/*
 * Parses and writes a DefaultRate1 in the same way FeesSummaryAdapter handles DefaultRate. A
 * __typename scan is followed by a rewind, then RatePlanAdapter2 reads the rate fields. Because of
 * the rewind, the reader it receives must be buffered.
 */
package hotel.graphql

import app.hotel.graphql.RatePlanAdapter2
import app.hotel.lowestrate.HotelLowestRateQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * DefaultRate1: __typename plus the RatePlanAdapter2 fields from the same object.
 */
public object LowestRateSummaryAdapter : Adapter<HotelLowestRateQuery.DefaultRate1> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HotelLowestRateQuery.DefaultRate1 {
    var _typename: String? = null
    // The loop stops as soon as selectName returns something other than 0, the index of
    // "__typename".
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    // RatePlanAdapter2 reads from the start of the object, after the rewind above.
    val rateFields = RatePlanAdapter2.fromJson(reader, customScalarAdapters)
    // __typename is required; a missing one makes missingField throw.
    return HotelLowestRateQuery.DefaultRate1(
      __typename = _typename ?: missingField(reader, "__typename"),
      rateFields = rateFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HotelLowestRateQuery.DefaultRate1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No field name is written for the fragment, so its fields go into the same object after
    // __typename.
    RatePlanAdapter2.toJson(writer, customScalarAdapters, value.rateFields)
  }
}
